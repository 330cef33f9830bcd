/*
 * Player event with no data, offered as four shared instances that stay distinct because equality
 * is inherited identity.
 */
package playback;

public final class NoArgCommand implements PlayerEvent {
	public final static NoArgCommand first = new NoArgCommand();
	public final static NoArgCommand second = new NoArgCommand();
	public final static NoArgCommand third = new NoArgCommand();
	public final static NoArgCommand fourth = new NoArgCommand();
}
