/*
 * Stand-in for Bukkit 1.8's org.bukkit.configuration.file.FileConfigurationOptions.
 */
package org.bukkit.configuration.file;

/**
 * Bukkit's adds copyHeader and pathSeparator, absent here.
 */
public class FileConfigurationOptions {
	String header;
	boolean copyDefaults;

	FileConfigurationOptions() {
	}

	public String header() {
		return header;
	}

	/** Replaces the header written above the values, one # line a line. */
	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	/** With true, saving writes the defaults that the values lack. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
