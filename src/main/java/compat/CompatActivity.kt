package compat

/**
 * The files that name CompatActivity from compat (such as BoardingActivity) get androidx.appcompat.app.AppCompatActivity.
 */
typealias CompatActivity = androidx.appcompat.app.AppCompatActivity
