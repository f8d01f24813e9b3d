// Stand-in for the application server's JSP runtime: the base class of its precompiled pages.
package com.ibm.ws.jsp.runtime;

/**
 * Base of the precompiled pages. Jasper's base gives init and a service() that calls the page's
 * _jspService.
 */
public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {
}
