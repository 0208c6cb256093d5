/*
 * Four-level logging contract that LameCallback writes through; BasicLogger is its Android Log
 * version.
 */
package id.co.privelor.api;

public interface Logger {

void info(String tag, String message);

void warn(String tag, String message);

void error(String tag, String message);

void errorWithCause(String tag, String message, Throwable throwable);
}
