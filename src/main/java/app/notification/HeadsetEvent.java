/*
 * Four singleton commands sent to the player callback; without an equals override they compare by
 * identity.
 */
package app.notification;

public final class HeadsetEvent extends ProviderDelegate {
	public static final HeadsetEvent NEXT = new HeadsetEvent();
	public static final HeadsetEvent PAUSE = new HeadsetEvent();
	public static final HeadsetEvent PLAY = new HeadsetEvent();
	public static final HeadsetEvent PREVIOUS = new HeadsetEvent();

}
