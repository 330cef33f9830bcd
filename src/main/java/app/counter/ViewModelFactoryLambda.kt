package app.counter
