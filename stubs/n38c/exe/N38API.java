/*
 * Stand-in for the N38 sign-in API, an outside sign-in service that can't be had here. It holds only
 * what O75API calls: the constructor from the request and n38ItemSesion, which builds a small
 * session document for the request's user with the "elementos" element that
 * O75Resultado.XMLN38Valido looks for.
 */
package n38c.exe;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class N38API {

	private HttpServletRequest req = null;

	public N38API(HttpServletRequest req) {
		this.req = req;
	}

	/**
	 * Returns n38/elementos/elemento/usuario holding the request's remote user, or null when the
	 * document can't be built.
	 */
	public Document n38ItemSesion() {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element n38 = doc.createElement("n38");
			Element elementos = doc.createElement("elementos");
			Element elemento = doc.createElement("elemento");
			Element usuario = doc.createElement("usuario");
			String sUsuario = req.getRemoteUser();
			usuario.setTextContent(null == sUsuario ? "" : sUsuario);
			doc.appendChild(n38).appendChild(elementos).appendChild(elemento).appendChild(usuario);
			return doc;
		} catch (Exception e) {
			System.out.println("N38API.n38ItemSesion: " + e.getMessage());
			return null;
		}
	}
}
