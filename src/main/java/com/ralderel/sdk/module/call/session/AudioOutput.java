/*
 * Audio routes a call can report; BLUETOOTH is treated as handset output.
 */
package com.ralderel.sdk.module.call.session;

public enum AudioOutput {
  EARPIECE,
  SPEAKER,
  BLUETOOTH
}
