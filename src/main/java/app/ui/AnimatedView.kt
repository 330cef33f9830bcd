package app.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity an ad is shown over, under the name the ad classes that import it from app.ui use.
 */
typealias AnimatedView = AppCompatActivity
