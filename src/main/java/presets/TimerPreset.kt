package presets

/**
 * The reader's pager layout settings use case (ReaderViewModel's pagerLayoutConfigUseCase); one
 * instance is shared through the graph.
 */
class TimerPreset
