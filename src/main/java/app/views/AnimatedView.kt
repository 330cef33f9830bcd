package app.views

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity an ad is shown over, under the name the ad classes that import it from app.views use.
 */
typealias AnimatedView = AppCompatActivity
