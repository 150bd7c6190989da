package o75d.exe;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import o75d.exe.utils.O75Errores;

import org.junit.Test;
import org.w3c.dom.Document;

public class O75APITest {

	// An object of another class is refused with 27 only once a session is held; without one
	// the answer is 35.
	private static void assertSesion(O75API api) {
		assertEquals(O75Errores.O75API_CORRECTO, api.GetCodigoError());
		assertEquals(O75Errores.ERR_API_OBJ_DESC, api.Alta(new Object()));
	}

	@Test
	public void abreDesdeDocumentYDesdeRequest() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream("<n38><elementos/></n38>".getBytes()));
		assertSesion(new O75API(doc));

		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
				(proxy, m, args) -> "getRemoteUser".equals(m.getName()) ? "usuario1" : null);
		assertSesion(new O75API(req));
	}
}
