package analytics.tasks;

/**
 * Groups of related {@link ConsentType}s.
 */
public enum ConsentGroup {
  /** Ad storage and analytics storage consent types. */
  STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),

  /** Ad user data consent type. */
  DMA(ConsentType.AD_USER_DATA);

  /** The {@link ConsentType}s that belong to this group */
  public final ConsentType[] consentTypes;

  /**
   * Constructor for the ConsentGroup enum.
   *
   * @param consentTypes the consent types in this group
   */
  ConsentGroup(ConsentType... consentTypes) {
    // The array is stored without copying, so writes to consentTypes change the group everywhere.
    this.consentTypes = consentTypes;
  }
}
