// Stand-in for the application server's JSP runtime: a page stopped on purpose.
package com.ibm.ws.jsp.runtime;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {

  private static final Logger LOGGER = Logger.getLogger(WsSkipPageException.class.getName());

  /**
   * Prints the stack trace only when tracing is on, that is when this class's logger is at FINEST.
   */
  public void printStackTraceIfTraceEnabled() {
    if (LOGGER.isLoggable(Level.FINEST)) {
      printStackTrace();
    }
  }
}
