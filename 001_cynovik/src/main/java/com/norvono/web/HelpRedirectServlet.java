/*
 * Answers each GET with a redirect to /help on a host and port taken from JVM system properties,
 * reusing the incoming request's scheme.
 */
package com.norvono.web;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HelpRedirectServlet extends HttpServlet{
  public static final String IEHS_HOST_KEY = "com.norvono.iehs.domain";
  public static final String IEHS_PORT_KEY = "com.norvono.iehs.port";
  
  public void doGet(HttpServletRequest req, HttpServletResponse res) 
  throws ServletException, IOException {
    // When a property is unset, getProperty yields null and append writes the text "null" into the
    // redirect URL.
    String host = System.getProperty(IEHS_HOST_KEY);
    String port = System.getProperty(IEHS_PORT_KEY);
    String scheme = req.getScheme(); 
    res.sendRedirect(
        new StringBuffer().
        append(scheme).append("://").
        append(host).append(":").
        append(port).append("/help").toString());
  }
}
