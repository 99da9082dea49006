// Stand-in for the kryonet-named EndPoint interface of the outside TCP library (no registry serves it):
// only the member NetworkRegister calls.
package com.esotericsoftware.kryonet;

import com.esotericsoftware.kryo.IKryo;

/**
 * 连接的一端, 持有它的序列化器。
 */
public interface EndPoint {

	IKryo getKryo();
}
