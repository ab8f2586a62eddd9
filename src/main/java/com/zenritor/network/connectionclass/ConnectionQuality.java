package com.zenritor.network.connectionclass;

/**
 * This enum is a quantization of the estimated bandwidth of a connection.
 */
public enum ConnectionQuality {

  /**
   * Constants run from lowest to highest bandwidth. UNKNOWN comes after them and ranks as no
   * level.
   */
  POOR,

  MODERATE,

  GOOD,

  EXCELLENT,

  /**
   * Placeholder for when bandwidth is unknown.
   */
  UNKNOWN;
}
