package util;

import java.lang.reflect.Field;

/**
 * Sets fields that have no setter, by reflection.
 */
public class ReflectUtils {
    /**
     * Sets the field named name, declared by the object's class or one of its superclasses, to
     * value. False when there is no such field or it can't take the value.
     */
    public static boolean setField(Object target, String name, Object value) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
