package antonkozyriatskyi.circularprogressindicator

/**
 * The files that import CircularProgressIndicator from antonkozyriatskyi.circularprogressindicator (such as AzanItemViewHolder) get com.antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator.
 */
typealias CircularProgressIndicator = com.antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
