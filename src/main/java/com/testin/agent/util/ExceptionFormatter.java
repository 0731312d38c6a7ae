package com.testin.agent.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats stack traces into one buffer, so that a crash under memory pressure needs no new one.
 */
public final class ExceptionFormatter {
	private static StringWriter buffer = new StringWriter();

	private ExceptionFormatter() {
	}

	public static synchronized String format(Throwable throwable) {
		buffer.getBuffer().setLength(0);
		PrintWriter writer = new PrintWriter(buffer);
		throwable.printStackTrace(writer);
		writer.flush();
		return buffer.toString();
	}

	/**
	 * Takes the given buffer, or a new empty one for null, dropping what the last trace grew.
	 */
	public static synchronized void reset(StringWriter newBuffer) {
		buffer = newBuffer != null ? newBuffer : new StringWriter();
	}
}
