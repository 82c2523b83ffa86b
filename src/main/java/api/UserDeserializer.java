/*
 * Gson deserializer for User. It parses the object with a plain Gson instance and then has User
 * decode its extend data. Any failure yields an empty User instead of an exception.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.belmenix.summa.data.User;

import java.lang.reflect.Type;

public class UserDeserializer implements JsonDeserializer<User> {
  /**
   * This separate Gson has no adapters registered, so parsing here does not loop back into this
   * deserializer.
   */
  private final Gson gson = new Gson();

  @Override
  public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    User user;
    try {
      JsonObject jsonObject = json.getAsJsonObject();
      user = gson.fromJson(jsonObject, User.class);
      user.parseExtendData(user.getExtend());
    } catch (Exception e) {
      e.printStackTrace();
      user = new User();
    }
    return user;
  }
}
