package app.snackbar;

//-- Snackbar
public abstract class BaseSnackbar extends BaseTransientBar {}
