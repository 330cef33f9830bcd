package lanrato.presentation

/**
 * What CleanLanraToFragment and its rows tell the juz list view model: a juz or quarter tapped, a
 * bookmark toggled, the search text changed.
 */
abstract class LanraToEvent
