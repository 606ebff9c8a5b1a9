/*
 * Holds one circuit-breaker row, an identifier and its Date, as CircuitBreakerDaoImpl inserts it.
 */
package com.ixlera.sdk;

import java.util.Date;

public class CircuitBreakerEntry {
  private String identifier;

  private Date time;

  public CircuitBreakerEntry(String identifier, Date time) {
    this.identifier = identifier;
    this.time = time;
  }

  public String getIdentifier() {
    return identifier;
  }

  public Date getTime() {
    return time;
  }
}
