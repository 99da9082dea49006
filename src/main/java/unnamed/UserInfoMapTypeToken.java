package unnamed;

import com.google.gson.reflect.TypeToken;
import com.sysafen.edu.socket.info.EduUserInfo;

import java.util.Map;

/**
 * Gson 类型 Map<String, EduUserInfo>.
 */
final class UserInfoMapTypeToken extends TypeToken<Map<String, EduUserInfo>> {

    /**
     * The parser.
     */
    final BroadcastDispatchThread parser;

    /**
     * Instantiates a new user info map type token.
     *
     * @param parser the parser
     */
    UserInfoMapTypeToken(BroadcastDispatchThread parser) {
        // Subclassing TypeToken keeps Map<String, EduUserInfo> available to Gson at runtime.
        this.parser = parser;
    }
}
