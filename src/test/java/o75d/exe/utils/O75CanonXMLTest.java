/*
 * Tests O75CanonXML's escapers. Convertir turns ", <, >, &, CR, LF and tab into entities and
 * leaves the apostrophe and ó unchanged, while TratarComilla doubles single quotes; both return
 * null for null. The long inputs check that results longer than the input stay whole.
 */
package o75d.exe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class O75CanonXMLTest {

	@Test
	public void convertirPasaDelBufferYEscapaCadaCaracter() {
		O75CanonXML canon = new O75CanonXML();
		String largo = "x".repeat(2046);
		assertEquals(largo + "&quot;&lt;&gt;&amp;&#13;&#10;&#9;'\u00f3" + largo,
				canon.Convertir(largo + "\"<>&\r\n\t'\u00f3" + largo));
		assertNull(canon.Convertir(null));
	}

	@Test
	public void tratarComillaLasDuplica() {
		O75CanonXML canon = new O75CanonXML();
		String largo = "'".repeat(1500);
		assertEquals(largo + largo + "O''Hara", canon.TratarComilla(largo + "O'Hara"));
		assertNull(canon.TratarComilla(null));
	}
}
