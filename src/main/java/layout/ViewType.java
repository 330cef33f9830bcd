package layout;

/** What a {@link ViewSpec} was read from; specs start as {@link #OTHER}. */
public enum ViewType {
	OTHER
}
