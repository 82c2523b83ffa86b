package network;

import com.belmenix.base.model.ClientInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signatures of the socket auth requests (AuvAuth.AuthReq.sig and AuvAuth.GuideAuthReq.sig).
 *
 * sig = lowercase hex MD5 (UTF-8) of these fields joined by '|':
 *   kind, id, version, device_id, model, os, timestamp, p_ver, secret_key
 * where kind is "guide" for a guide auth and "auth" for a user auth, id is the uuid (guide auth)
 * or the session (user auth), version/device_id/model/os are the ClientInfo values the request
 * carries (getVersion, getDevice_id, getModel, getSystem), timestamp is the request's text and
 * p_ver its number in decimal. A null field counts as "". The server checks a request by building
 * the same string from the request's fields and the secret key it holds for the user (empty for
 * a guide auth when the device has none).
 */
public class SignUtils {

    public static String buildGuideSig(String uuid, String secretKey, ClientInfo clientInfo, String ts, int pVer, boolean guide) {
        return sign(uuid, secretKey, clientInfo, ts, pVer, guide);
    }

    public static String buildSig(String session, String secretKey, ClientInfo clientInfo, String ts, int pVer, boolean guide) {
        return sign(session, secretKey, clientInfo, ts, pVer, guide);
    }

    private static String sign(String id, String secretKey, ClientInfo clientInfo, String ts, int pVer, boolean guide) {
        String text = join(guide ? "guide" : "auth", id, clientInfo.getVersion(), clientInfo.getDevice_id(),
                clientInfo.getModel(), clientInfo.getSystem(), ts, String.valueOf(pVer), secretKey);
        return md5Hex(text);
    }

    private static String join(String... fields) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append('|');
            }
            sb.append(fields[i] == null ? "" : fields[i]);
        }
        return sb.toString();
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
