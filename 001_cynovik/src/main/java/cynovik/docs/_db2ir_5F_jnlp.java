/*
 * Answers each request by buffering a newline and two spaces, then redirecting the client to the
 * relative location rrmdi.jnlp. The service method takes a page context from the default JSP
 * factory, writes and redirects, passes failures to the page's exception handling, and releases
 * the page context in its finally block.
 */
package cynovik.docs;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class _db2ir_5F_jnlp extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {






  private static java.lang.String[] _jspx_dependants;
  private static String WS_CLASS_VERSION = new String("6.0.2.17");
  private static boolean DEBUG_CLASS = false;
  /**
   * Relative target; the container resolves it against the request URL, so it names rrmdi.jnlp in
   * the same directory as this page.
   */
  private String url = "rrmdi.jnlp";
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
 			        null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;




      
out.write(_jsp_string1);
      
      // Works because the written text is still in the 8192-char buffer, which sendRedirect
      // discards; a committed response would make it throw IllegalStateException.
      response.sendRedirect(url);
      
    } catch (  java.lang.Throwable ex) {
      if (!(ex instanceof SkipPageException)) {
        if (_jspx_out != null) {
          if ( (_jspx_out.getBufferSize() != 0) ){
            // Drops buffered output so partial text does not precede the error handling below.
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
        // Runs on success and failure alike, returning the page context to the factory.
        _jspxFactory.releasePageContext(pageContext);
      }
    } 
  } 
    private final static char[] _jsp_string1 = ("\n  ").toCharArray();
}
