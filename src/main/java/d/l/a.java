package d.l;

/** The data-binding mapper base under its shrunk name; the app's generated mapper maps no layouts. */
public abstract class a {
}
