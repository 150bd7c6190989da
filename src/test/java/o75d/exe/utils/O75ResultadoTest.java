/*
 * Tests O75Resultado's output and its error texts. It covers the XML header and the stylesheet
 * instruction chosen by code or given by path, the check of an n38 sign-in document, and the
 * lookup of texts in O75Errores for both the application's codes and the API's codes.
 */
package o75d.exe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class O75ResultadoTest {

	private static final String CAB = "<?xml version=\"1.0\" encoding=\"windows-1252\"?>";

	private static String Estilo(String xsl) {
		return CAB + "\n<?xml:stylesheet type=\"text/xsl\" href=\"" + xsl + "\"?>";
	}

	private static Document Doc(String sXML) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(sXML.getBytes("UTF-8")));
	}

	@Test
	public void hojaDeEstiloSegunCodigo() {
		O75Resultado ok = new O75Resultado(O75Errores.CORRECTO, "ok");
		O75Resultado err = new O75Resultado(O75Errores.ERR_PARAM, "mal");
		String doc = ok.GetXMLSinCab();
		// ID_TIPORESP_XMLXSL picks XSL_RESULTADO for a correct code and XSL_ERROR otherwise.
		// SOLO_XML or a null path adds only the header, and any other string becomes the
		// stylesheet href.
		assertEquals(Estilo(O75Constantes.XSL_RESULTADO) + doc, ok.GetXML(O75Constantes.ID_TIPORESP_XMLXSL));
		assertEquals(Estilo(O75Constantes.XSL_ERROR) + err.GetXMLSinCab(), err.GetXML(O75Constantes.ID_TIPORESP_XMLXSL));
		assertEquals(CAB + doc, ok.GetXML(O75Constantes.SOLO_XML));
		assertEquals(ok.GetXML(O75Constantes.SOLO_XML), ok.GetXML((String) null));
		assertEquals(Estilo("xsl/otra.xsl") + doc, ok.GetXML("xsl/otra.xsl"));
	}

	@Test
	public void respuestaN38() throws Exception {
		O75Resultado res = new O75Resultado(O75Errores.CORRECTO, "");
		assertTrue(res.XMLN38Valido(Doc("<n38><elementos/></n38>"), "sesion"));

		// An error element makes the check fail and sets ERR_N38. The motive then joins, one per
		// line, the label passed in, the codigo attribute, and the descripcionEU and descripcionES
		// texts.
		assertFalse(res.XMLN38Valido(Doc("<n38><error codigo=\"N38-99\"><descripcionEU>Akatsa</descripcionEU>"
				+ "<descripcionES>Error</descripcionES></error></n38>"), "sesion"));
		assertEquals(O75Errores.ERR_N38, res.GetCodigoError());
		assertEquals("sesion\nN38-99\nAkatsa\nError", res.GetMotivo());
		assertEquals(O75Errores.errores[O75Errores.ERR_N38][0], res.GetDec());
	}

	@Test
	public void textosDeError() {
		// A negative code reads erroresAPI at its magnitude, so -10 reads row 10, and a null
		// reason gives an empty motive.
		O75Resultado api = new O75Resultado(-10, null);
		assertEquals(O75Errores.erroresAPI[10][0], api.GetDec());
		assertEquals(O75Errores.erroresAPI[10][1], api.GetDee());
		assertEquals("", api.GetMotivo());

		O75Errores ers = new O75Errores();
		// getError with -1 or with errores.length falls back to ERR_INDET. getErrorAPI(5) keeps 5
		// as its code but takes the indeterminate API text, and getErrorAPI with minus
		// erroresAPI.length gives that same text.
		assertEquals(O75Errores.ERR_INDET, ers.getError(-1).cod);
		assertEquals("Error indeterminado", ers.getError(O75Errores.errores.length).dec);
		O75DatosError e = ers.getErrorAPI(5);
		assertEquals(5, e.cod);
		assertEquals("Error indeterminado (API)", e.dec);
		assertEquals("Error indeterminado (API)", ers.getErrorAPI(-O75Errores.erroresAPI.length).dec);
	}
}
