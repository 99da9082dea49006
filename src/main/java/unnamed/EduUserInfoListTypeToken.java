/*
 * Gson TypeToken that captures the generic type List<EduUserInfo>, so JSON can be parsed into that
 * list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.sysafen.edu.socket.info.EduUserInfo;

import java.util.List;

final class EduUserInfoListTypeToken extends TypeToken<List<EduUserInfo>> {
	final BroadcastDispatchThread outer;

	EduUserInfoListTypeToken(BroadcastDispatchThread outer) {
		this.outer = outer;
	}
}
