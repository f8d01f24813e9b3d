/*
 * Tests the web app end to end in one embedded Tomcat that is shared by every test and started
 * once before them, with the app at the root context and a port-list app at /was6-webstart. The
 * help-host system properties are set before the container starts. The tests read the bound port
 * back after start and use it to build request URLs and expected values. They then check the help
 * redirect, the redirects from the db2 pages, and the JNLP descriptor. A separate test starts a
 * second container without the port list to check escaping and the fallback port.
 */
package cynovik.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Deploys src/main/webapp through its web.xml in an embedded servlet container, beside the
 * stand-in of the server's port-list page at /was6-webstart, and requests each URL.
 */
public class WebAppTest {

  private static Tomcat tomcat;
  private static int port;

  @BeforeClass
  public static void start() throws Exception {
    // Set before the container starts so the web app can see them; the help redirect and
    // descriptor assertions expect exactly helphost and 8888.
    System.setProperty("com.norvono.iehs.domain", "helphost");
    System.setProperty("com.norvono.iehs.port", "8888");
    tomcat = start("", "/was6-webstart");
    // The connector was asked for port 0, so only after start does getLocalPort give the real
    // bound port every test URL uses.
    port = tomcat.getConnector().getLocalPort();
  }

  @AfterClass
  public static void stop() throws Exception {
    tomcat.stop();
    tomcat.destroy();
  }

  /** Starts a container on a free port with the web app at contextPath, and the port list. */
  private static Tomcat start(String contextPath, String portListPath) throws Exception {
    Tomcat container = new Tomcat();
    // Tomcat keeps its work files under target, so they stay with the build output.
    container.setBaseDir(new File("target/tomcat").getAbsolutePath());
    // Port 0 lets the OS pick a free port, so parallel or repeated runs do not collide.
    container.setPort(0);
    container.addWebapp(contextPath, new File("src/main/webapp").getAbsolutePath());
    // Passing null leaves out the port list, which makes the descriptor fall back from 9810 to
    // 2809.
    if (portListPath != null) {
      // The path is relative to the working directory, so the tests must run from the module
      // directory.
      container.addWebapp(portListPath, new File("../stubs/was6-webstart").getAbsolutePath());
    }
    container.start();
    return container;
  }

  private static HttpURLConnection get(int port, String path) throws Exception {
    HttpURLConnection conn =
        (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
    // Redirects are not followed, so a test sees the 302 status and its Location header rather
    // than the target page.
    conn.setInstanceFollowRedirects(false);
    return conn;
  }

  private static String body(HttpURLConnection conn) throws Exception {
    try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
      // The \A delimiter matches only at the start of input, so next() returns the whole body; an
      // empty body would throw NoSuchElementException.
      return s.useDelimiter("\\A").next();
    }
  }

  @Test
  public void helpRedirectsToTheHelpHost() throws Exception {
    HttpURLConnection conn = get(port, "/help/anything");

    assertEquals(302, conn.getResponseCode());
    assertEquals("http://helphost:8888/help", conn.getHeaderField("Location"));
  }

  @Test
  public void db2PagesRedirectToRrmdi() throws Exception {
    for (String page : new String[] { "/docs/db2ir.jnlp", "/docs/db2rr.jnlp" }) {
      HttpURLConnection conn = get(port, page);

      assertEquals(302, conn.getResponseCode());
      // Location may be relative, so it is resolved against the request URL before being compared
      // to the absolute address.
      assertEquals("http://localhost:" + port + "/docs/rrmdi.jnlp",
          new URL(conn.getURL(), conn.getHeaderField("Location")).toString());
    }
  }

  @Test
  public void rrmdiServesTheDescriptor() throws Exception {
    HttpURLConnection conn = get(port, "/docs/rrmdi.jnlp");

    assertEquals(200, conn.getResponseCode());
    assertTrue(conn.getContentType().startsWith("application/x-java-jnlp-file"));
    String jnlp = body(conn);
    assertTrue(jnlp.contains("codebase=\"http://localhost:" + port + "\""));
    assertTrue(jnlp.contains("value=\"corbaloc:iiop:localhost:9810\""));
    // These strings include a newline and six spaces, so they depend on the exact layout of the
    // descriptor.
    assertTrue(jnlp.contains("corba.port\"\n      value=\"9810\""));
    assertTrue(jnlp.contains("iehs.domain\"\n      value=\"helphost\""));
    assertTrue(jnlp.contains("iehs.port\"\n      value=\"8888\""));
  }

  @Test
  public void rrmdiEscapesTheCodebaseAndFallsBackWithoutThePortList() throws Exception {
    // The '&' in the context path checks that the codebase is XML-escaped to &amp;.
    Tomcat other = start("/a&b", null);
    try {
      int otherPort = other.getConnector().getLocalPort();
      String jnlp = body(get(otherPort, "/a&b/docs/rrmdi.jnlp"));

      assertTrue(jnlp.contains("codebase=\"http://localhost:" + otherPort + "/a&amp;b\""));
      assertTrue(jnlp.contains("value=\"corbaloc:iiop:localhost:2809\""));
    } finally {
      other.stop();
      other.destroy();
    }
  }
}
