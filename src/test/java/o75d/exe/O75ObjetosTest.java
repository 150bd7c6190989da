/*
 * Unit tests of the plain data classes, run without the service. They cover how O75Listado splits
 * formato into macros and takes the application code from its path, how O75Listado and O75Fichero
 * join a directory and a file name, and how O75Peticion maps tipo and subtipo to a number.
 */
package o75d.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class O75ObjetosTest {

	@Test
	public void macrosDelFormato() {
		O75Listado lis = new O75Listado();
		// The formato is trimmed and split on @@. A leading PCL5 sets the printer flag and is left
		// out of the macro list.
		lis.SetFormato(" PCL5@@M1@@M2 ");
		assertEquals(Arrays.asList("M1", "M2"), lis.GetMacros());
		assertTrue(lis.TienePCL5());
		assertTrue(lis.TieneMacros());

		lis = new O75Listado();
		// PCL5 counts as the flag only in first place; elsewhere it is an ordinary macro. The
		// empty piece between @@@@ ends the list, so M3 is dropped.
		lis.SetFormato("M1@@PCL5@@@@M3");
		assertEquals(Arrays.asList("M1", "PCL5"), lis.GetMacros());
		assertFalse(lis.TienePCL5());
	}

	@Test
	public void codigoDeAplicacion() {
		O75Listado lis = new O75Listado();
		// The code is the path segment after /aplic/. When nothing follows /aplic/, the result is
		// null.
		String[][] casos = { { "/aplic/o75/listados", "o75" }, { "/aplic/o75", "o75" },
				{ "/aplic/", null }, { "/aplic", null } };
		for (String[] caso : casos) {
			lis.SetPathFichero(caso[0]);
			assertEquals(caso[0], caso[1], lis.GetCodApp());
		}
	}

	@Test
	public void rutas() {
		O75Listado lis = new O75Listado();
		O75Fichero fic = new O75Fichero();
		assertNull(lis.Path());
		assertNull(fic.Path());
		lis.SetNombreFichero("/a.lis");
		fic.SetNombreFichero("/a.txt");
		assertEquals("/a.lis", lis.Path());
		// Path trims the directory and joins it to the name with one slash, while GetPathFichero
		// still gives the value as set, spaces included.
		lis.SetPathFichero(" /tmp ");
		fic.SetPathFichero(" /tmp ");
		assertEquals("/tmp/a.lis", lis.Path());
		assertEquals("/tmp/a.txt", fic.Path());
		assertEquals(" /tmp ", fic.GetPathFichero());
		// A null or blank name leaves just the directory with its trailing slash, and Path_ant
		// does the same.
		assertEquals("/tmp/", lis.Path("/tmp", null));
		assertEquals("/tmp/", lis.Path("/tmp", " "));
		lis.SetNombreFichero(" ");
		assertEquals("/tmp/", lis.Path());
		assertEquals("/tmp/", lis.Path_ant());
	}

	@Test
	public void tipoDePeticion() {
		O75Peticion pet = new O75Peticion();
		assertEquals(0, pet.O75GetTipo());
		// Case is ignored: B with R gives 1 and with N gives 2, D with R gives 3 and with N gives
		// 4. Any other tipo gives 0, as does a new peticion with nothing set.
		String[][] casos = { { "b", "r", "1" }, { "B", "N", "2" }, { "d", "R", "3" }, { "D", "n", "4" }, { "X", "R", "0" } };
		for (String[] caso : casos) {
			pet.SetTipo(caso[0]);
			pet.SetSubtipo(caso[1]);
			assertEquals(Integer.parseInt(caso[2]), pet.O75GetTipo());
		}
		assertEquals("R", pet.GetSubtipo());
	}
}
