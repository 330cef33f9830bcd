/* Stand-in for the app's native library libyrf, which can't be had: an empty library, so that
 * System.loadLibrary("yrf") at the start succeeds. The build compiles it with gcc. */
void yrf_stand_in(void) {}
