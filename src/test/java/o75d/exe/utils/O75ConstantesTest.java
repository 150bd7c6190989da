/*
 * Tests O75Constantes' lookup tables and its loading of settings, plus the O75Cfg key-value
 * reader.
 */
package o75d.exe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class O75ConstantesTest {

	@Test
	public void busquedas() {
		// The _e suffix is added only for EUSKERA; any other language number, such as 7, gives the
		// base sheet. An index below 0 or at FIC_XSL.length gives null.
		assertEquals("xsl/filtrolistado_e.xsl", O75Constantes.GetXSL(O75Constantes.IDXSL_FILTRO_LISTADO, O75Constantes.EUSKERA));
		assertEquals("xsl/filtrolistado.xsl", O75Constantes.GetXSL(O75Constantes.IDXSL_FILTRO_LISTADO, 7));
		assertNull(O75Constantes.GetXSL(-1, 0));
		assertNull(O75Constantes.GetXSL(O75Constantes.FIC_XSL.length, 0));

		assertEquals("application/pdf", O75Constantes.getMimeExtension("PDF"));
		// The extension is looked up without its dot, so ".pdf" finds nothing.
		assertNull(O75Constantes.getMimeExtension(".pdf"));

		// Names match without regard to case, as "ejecutar", "listados" and "res" show. An unknown
		// name such as NULO gives ID_NULO, and ESTADO_EST, not being an interface state, gives
		// ID_NULO too.
		assertEquals(O75Constantes.ID_API_OP_EJECUTAR, O75Constantes.IdOperacion("ejecutar"));
		assertEquals(O75Constantes.ID_NULO, O75Constantes.IdOperacion("NULO"));
		assertEquals(O75Constantes.ID_API_TIPOOP_LISTADOS, O75Constantes.IdTipoOperacion("listados"));
		assertEquals(O75Constantes.ID_ESTADO_RES, O75Constantes.IdEstadoInterface("res"));
		assertEquals(O75Constantes.ID_NULO, O75Constantes.IdEstadoInterface(O75Constantes.ESTADO_EST));
	}

	@Test
	public void cargarVariablesLeeLosAjustesDeO75b() {
		// The settings path is relative, so the test must run from the project root. PUERTOIMPDIR
		// is zeroed first, so reading 1550 afterwards proves that RecargarVariables read the file.
		System.setProperty("O75CFG", "config/o75b/o75b.properties");
		O75Constantes.PUERTOIMPDIR = 0;
		O75Constantes.RecargarVariables();
		assertEquals(1550, O75Constantes.PUERTOIMPDIR);
		assertEquals(1526, O75Constantes.O75PUERTOSRVR);
		assertEquals(13, O75Constantes.FILASBLOQUEU);
		assertEquals("o75NonJtsDataSource", O75Constantes.DATA_SOURCE);
		assertEquals("/datos/o75b/log/o75blog.log", O75Constantes.FICHERO_LOG);
		assertTrue(O75Constantes.URLAPISERVLET.startsWith("http://localhost:"));
	}

	@Test
	public void cfgLeeClaveValor() throws Exception {
		File f = File.createTempFile("o75", ".properties");
		f.deleteOnExit();
		// Putting CLAVE10 before CLAVE1 checks that a lookup matches the whole key, not a prefix.
		// The lower-case clave2 with spaces around = checks that keys ignore case and that values
		// are trimmed.
		Files.writeString(f.toPath(), "# ajustes\nCLAVE10=otro\nCLAVE1=valor1\nclave2 = valor 2\nNUMERO = 42\n");
		O75Cfg cfg = new O75Cfg(f.getPath());
		assertEquals("valor1", cfg.O75VarConfiguracion("CLAVE1"));
		assertEquals("valor 2", cfg.O75VarConfiguracion("CLAVE2"));
		assertEquals(42, cfg.O75VarConfiguracionInt("NUMERO"));
		assertEquals("def", cfg.O75VarConfiguracion("NOHAY", "def"));
		// A missing key gives the default, or 0 from the int getter, and a missing file behaves
		// like a file with no keys.
		assertEquals(0, cfg.O75VarConfiguracionInt("NOHAY"));
		assertEquals("def", new O75Cfg(f.getPath() + ".no").O75VarConfiguracion("CLAVE1", "def"));
	}
}
