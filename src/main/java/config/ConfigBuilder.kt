package config

/** Starts a request config; nothing is set on it yet. */
class ConfigBuilder
