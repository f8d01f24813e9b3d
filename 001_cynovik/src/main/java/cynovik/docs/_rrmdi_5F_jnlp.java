/*
 * Builds a Java Web Start descriptor for a client application, pointing its codebase,
 * configuration URLs and naming provider at the server that received the request. On the first
 * request each instance fetches the bootstrap port from a properties page on the same server over
 * loopback and reads two system properties, caching all three in fields under a lock; later
 * requests reuse them. The descriptor is then written as fixed text fragments interleaved with the
 * escaped codebase and host and the cached values.
 */
package cynovik.docs;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class _rrmdi_5F_jnlp extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {






  private static java.lang.String[] _jspx_dependants;
  private static String WS_CLASS_VERSION = new String("6.0.2.17");
  private static boolean DEBUG_CLASS = false;
	/**
	 * Bootstrap port cached per instance; null means not yet looked up, and after the first lookup
	 * it is never null again because of the 2809 fallback.
	 */
	private String corbaPort = null;
	/**
	 * Read together with corbaPort, so it is set only during that first lookup and may stay null.
	 */
	private String iehsDomain = null;
	private String iehsPort = null;
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;


  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return WS_CLASS_VERSION;
  }

  public boolean isDebugClassFile() {
    return DEBUG_CLASS;
  }

  /**
   * Escapes the five XML special characters so a value can sit inside a double-quoted attribute.
   * For example, a&b"c becomes a&amp;b&quot;c. Null in gives null out. The buffer grows past its
   * initial length when entities are added.
   */
  private static String xmlEscape(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse  
response)
        throws java.io.IOException, javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;

    Object page = this;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();

      response.setContentType("text/html");
      // Requests no error page, a session, an 8192-char buffer and auto-flush; the buffer keeps
      // the response uncommitted so the content type can still be changed below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
 			        null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;



      // Replaces the text/html type set before the page context was created, which is possible
      // because no output has been committed yet.
      response.setContentType("application/x-java-jnlp-file");
       response.setHeader("Cache-Control", null);
    response.setHeader("Set-Cookie", null);
   response.setHeader("Vary", null);  

      String path = request.getContextPath();
      String host = request.getServerName();
      String scheme = request.getScheme();
      int port = request.getServerPort();

    String codebase = scheme + "://" + host + ":"
            + port + path;

    // Look up the bootstrap port once from the local server, falling back to the default
    synchronized (this) {
    // Checked inside the lock so concurrent first requests run the lookup once; after that the
    // block is skipped for the life of the instance.
    if (corbaPort == null) {
        InputStream inStream = null;
        try {
            // Asks this same server, over loopback with the request's scheme and port, for a page
            // whose body is parsed as Java properties text.
            URLConnection conn = new URL(scheme, "127.0.0.1", port,
                    "/was6-webstart/websphere-ports.jsp").openConnection();
            inStream = conn.getInputStream();
            Properties props = new Properties();
            props.load(inStream);
            corbaPort = props.getProperty("BOOTSTRAP_ADDRESS");
        } catch (Exception e) { // ignore
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e) {}
            }
        }
        // Still null when the connection, read or parse failed or the key was absent, in which
        // case 2809 is used.
        if (corbaPort == null) {
            corbaPort = "2809";
        }
        try {
          // Either value stays null if its property is unset, and any exception from reading them
          // is swallowed.
          iehsDomain = System.getProperty("com.norvono.iehs.domain");
          iehsPort = System.getProperty("com.norvono.iehs.port");
        } catch (Exception e) {}
      }
    }
      
out.write(_jsp_string1);
      out.print(xmlEscape(codebase));
      out.write(_jsp_string2);
      out.print(xmlEscape(codebase));
      out.write(_jsp_string3);
      out.print(xmlEscape(codebase));
      out.write(_jsp_string4);
      // Host and port form the naming provider URL, so host srv with port 2809 yields
      // corbaloc:iiop:srv:2809; the same two values are then repeated as separate properties.
      out.print(xmlEscape(host));
      out.write(_jsp_string5);
      out.print(corbaPort);
      out.write(_jsp_string6);
      out.print(xmlEscape(host));
      out.write(_jsp_string7);
      out.print(corbaPort);
      out.write(_jsp_string8);
      out.print(iehsDomain);
      out.write(_jsp_string9);
      out.print(iehsPort);
      out.write(_jsp_string10);
      
      
    } catch (  java.lang.Throwable ex) {
      if (!(ex instanceof SkipPageException)) {
        if (_jspx_out != null) {
          if ( (_jspx_out.getBufferSize() != 0) ){
            // Discards buffered descriptor text so a half-written document is not sent ahead of
            // the error handling.
            _jspx_out.clearBuffer();
          }
        }
        if (pageContext != null) {
          pageContext.handlePageException(ex);
        }
      } else {
        if (ex instanceof WsSkipPageException) {
          ((WsSkipPageException)ex).printStackTraceIfTraceEnabled();
        }
      } 
    } finally {
      if (_jspxFactory != null) {
        // Returns the page context to the factory whether the descriptor was written or an
        // exception was handled.
        _jspxFactory.releasePageContext(pageContext);
      }
    } 
  } 
    private final static char[] _jsp_string1 = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                	+ "<jnlp spec=\"1.0+\" codebase=\"").toCharArray();
    /**
     * Fixed descriptor body up to the JAAS login config value; hrefs beginning with / resolve from
     * the server root, the others against the codebase written just before.
     */
    private final static char[] _jsp_string2 = ("\" href=\"docs/rrmdi.jnlp\">\n"
                	+ "  <information>\n\n"
                	+ "    <title>Visualizer</title>\n\n"
                	+ "    <vendor>IBM</vendor>\n\n"
                	+ "    <homepage href=\"index.html\"/>\n\n"
                	+ "    <description kind=\"one-line\">\n"
                	+ "      EAS Visualizer\n"
                	+ "    </description>\n\n"
                	+ "    <description kind=\"short\">\n"
                	+ "      EAS Visualizer\n"
                	+ "    </description>\n\n"
                	+ "    <icon href=\"images/icons/product_64X64.gif\"/>\n\n"
                	+ "    <icon kind=\"splash\" href=\"images/VisSplash.jpg\"/>\n\n"
                	+ "    <offline-allowed/>\n\n"
                	+ "  </information>\n"
                	+ "  <security> \n"
                	+ "    <all-permissions/> \n"
                	+ "  </security>\n\n"
                	+ "  <resources>\n"
                	+ "    <j2se version=\"ibm-db2-eas-j2ee-client-6_0_1\"\n"
                	+ "        href=\"/was6-webstart/j2ee-runtime-6_0_1.jnlp\"/>\n\n"
                	+ "    <extension name=\"IBM EAS J2EE Client Libraries 6.0.1\"\n"
                	+ "        href=\"/was6-webstart/j2ee-libraries-6_0_1.jnlp\"/>\n"
                	+ " \n"
						      + "    <jar href=\"/was6-webstart/jnlpjars/launcher/J2EEClientLauncher.jar\"\n"
            	    + "      main=\"true\"/>\n\n"
						      + "    <jar href=\"jnlpclientjars/eas-visualizer-client.jar\"/>\n" 
            	    + "    <jar href=\"jnlpclientjars/jgraph.jar\"/>\n" 
            	    + "    <jar href=\"jnlpclientjars/jgraphlayout.jar\"/>\n" 
            	    + "    <jar href=\"jnlpclientjars/jh.jar\"/>\n" 
            	    + "    <jar href=\"jnlpclientjars/ibm-wasext60X-client.jar\"/>\n\n"
						      + "    <property name=\"com.ibm.websphere.client.launcher.main\"\n"
						      + "        value=\"com.norvono.viscontainer.VisualizerDesktop\"/>\n\n"
						      + "    <property name=\"java.security.auth.login.config\"\n"
						      + "        value=\"").toCharArray();
    private final static char[] _jsp_string3 = ("/docs/wsjaas_client.conf\"/>\n\n"
						      + "    <property name=\"com.ibm.CORBA.ConfigURL\"\n"
						      + "        value=\"").toCharArray();
    private final static char[] _jsp_string4 = ("/docs/sas.client.props\"/>\n\n"
						      + "    <property name=\"com.ibm.CORBA.CommTrace\" value=\"false\"/>\n\n"
						      + "    <property name=\"java.naming.factory.initial\"\n"
						      + "      value=\"com.ibm.websphere.naming.WsnInitialContextFactory\"/>\n\n"
						      + "    <property name=\"java.naming.provider.url\"\n"
						      + "      value=\"corbaloc:iiop:").toCharArray();
    /**
     * Separator between host and port in the corbaloc provider URL.
     */
    private final static char[] _jsp_string5 = (":").toCharArray();
    private final static char[] _jsp_string6 = ("\"/>\n\n"
                        + "    <property name=\"com.norvono.app.easvisualizer.corba.host\"\n"
                        + "      value=\"").toCharArray();
    private final static char[] _jsp_string7 = ("\"/>\n\n"
                        + "    <property name=\"com.norvono.app.easvisualizer.corba.port\"\n"
                        + "      value=\"").toCharArray();
    private final static char[] _jsp_string8 = ("\"/>\n"
                        + "      \n"
                        + "    <property name=\"com.norvono.iehs.domain\"\n"
                        + "      value=\"").toCharArray();
    private final static char[] _jsp_string9 = ("\"/>\n"
                        + "      \n"
                        + "    <property name=\"com.norvono.iehs.port\"\n"
                        + "      value=\"").toCharArray();
    /**
     * Closes the resources section, then adds the application arguments and the closing jnlp tag.
     */
    private final static char[] _jsp_string10 = ("\"/>\n"
                        + "      \n"
                        + "      \n"
            + "  </resources>\n\n"
            + "  <application-desc>\n"
            + "    <argument>-CCDcom.ibm.ssl.keyStore=${WAS_ROOT}/etc/DummyClientKeyFile.jks</argument>\n"
            + "    <argument>-CCDcom.ibm.ssl.trustStore=${WAS_ROOT}/etc/DummyClientTrustFile.jks</argument>\n"
            + "  </application-desc>\n"
            + "</jnlp>\n\n").toCharArray();
}
