// Stand-in for the kryo-named serializer interface of the outside TCP library (no registry serves it):
// only the member NetworkRegister calls.
package com.esotericsoftware.kryo;

/**
 * 序列化器: 按注册顺序给类编号。
 */
public interface IKryo {

	/**
	 * 注册一个可在连接上传送的类。
	 */
	void register(Class type, boolean required);
}
