/*
 * Wraps one HttpURLConnection set up for POST so a caller can send a serialized Java object or a
 * string body, then read back a serialized object or plain text. The URL constructors open and
 * configure the connection, and the two-argument one also attaches a WebLogicSession cookie. The
 * send and receive methods create their streams lazily on first use and keep them in fields, so
 * later calls reuse the same stream. A send must come before a receive, because each send method
 * asks for the response code, which completes the request; cerrarConexionHttp then closes whatever
 * streams exist and disconnects.
 */
package o75d.exe.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class O75PostHttpUrlConnection {
	private String url = null;
	private HttpURLConnection conexion = null;
	private OutputStream output = null;
	private ObjectOutputStream objectOutputStream = null;
	private InputStream input = null;
	private ObjectInputStream objectInputStream = null;
	private boolean conexionCerrada = false;

	/**
	 * Leaves conexion null, so the caller must call setConexion (and usually setUrl) before any
	 * send or receive, or those methods fail with a NullPointerException.
	 */
	public O75PostHttpUrlConnection() {
	}

	public O75PostHttpUrlConnection(String url) throws Exception {
		setUrl(url);
		crearConexionHttp();
	}

	public O75PostHttpUrlConnection(String url, String sesionHttp)
			throws Exception {
		setUrl(url);
		crearConexionHttp(sesionHttp);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setConexion(HttpURLConnection conexion) {
		this.conexion = conexion;
	}

	public void setOutputStream(OutputStream output) {
		this.output = output;
	}

	public void setObjectOutputStream(ObjectOutputStream objectOutputStream) {
		this.objectOutputStream = objectOutputStream;
	}

	public void setInputStream(InputStream input) {
		this.input = input;
	}

	public void setObjectInputStream(ObjectInputStream objectInputStream) {
		this.objectInputStream = objectInputStream;
	}

	private void setConexionCerrada(boolean conexionCerrada) {
		this.conexionCerrada = conexionCerrada;
	}

	public String getUrl() {
		return url;
	}

	public HttpURLConnection getConexion() {
		return conexion;
	}

	public OutputStream getOutputStream() {
		return output;
	}

	public ObjectOutputStream getObjectOutputStream() {
		return objectOutputStream;
	}

	public InputStream getInputStream() {
		return input;
	}

	public ObjectInputStream getObjectInputStream() {
		return objectInputStream;
	}

	public boolean getConexionCerrada() {
		return conexionCerrada;
	}

	private void crearConexionHttp() throws Exception {
		URL urlDestino = null;
		HttpURLConnection connection = null;
		urlDestino = new URL(getUrl());
		connection = (HttpURLConnection) urlDestino.openConnection();
		// doOutput must be true to write a request body; with redirects not followed, a 3xx reply
		// reaches the caller as a non-200 code, so the send methods return false.
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.setAllowUserInteraction(true);
		connection.setInstanceFollowRedirects(false);
		setConexion(connection);
		urlDestino = null;
		connection = null;
	}

	private void crearConexionHttp(String sesion) throws Exception {
		URL urlDestino = null;
		HttpURLConnection connection = null;
		urlDestino = new URL(getUrl());
		connection = (HttpURLConnection) urlDestino.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.setAllowUserInteraction(true);
		connection.setInstanceFollowRedirects(false);
		// Request headers can only be set before the connection opens, so the cookie is added
		// here; with session "abc" the header becomes "WebLogicSession=abc".
		connection.setRequestProperty("Cookie", new StringBuffer().append(
				"WebLogicSession=").append(sesion).toString());
		setConexion(connection);
		urlDestino = null;
		connection = null;
	}

	/**
	 * Builds the object stream only once, because an ObjectOutputStream writes its stream header
	 * when it is created; reusing it keeps a single serialization stream. Returns true only for
	 * HTTP 200, and asking for the response code completes the request, so later writes on this
	 * connection fail.
	 */
	public boolean enviarObjeto(Object objeto) throws Exception {

		if (getOutputStream() == null)
			setOutputStream(getConexion().getOutputStream());
		if (getObjectOutputStream() == null)
			setObjectOutputStream(new ObjectOutputStream(getOutputStream()));

		getObjectOutputStream().writeObject(objeto);

		return getConexion().getResponseCode() == HttpURLConnection.HTTP_OK;
	}

	private boolean enviarArrayBytes(byte[] arrayBytes) throws Exception {
		// Both headers must be set before getOutputStream opens the connection; Content-length is
		// the byte count of the body, not its character count.
		getConexion().setRequestProperty("Content-type",
				"application/x-www-form-urlencoded");
		getConexion().setRequestProperty("Content-length",
				Integer.toString(arrayBytes.length));

		if (getOutputStream() == null)
			setOutputStream(getConexion().getOutputStream());

		getOutputStream().write(arrayBytes);
		arrayBytes = null;
		return getConexion().getResponseCode() == HttpURLConnection.HTTP_OK;
	}

	public boolean enviarString(String envio) throws Exception {
		// getBytes uses the platform default charset, so the length sent depends on it; for
		// example "ñ" is 2 bytes in UTF-8 and 1 in ISO-8859-1.
		return enviarArrayBytes(envio.getBytes());
	}

	/**
	 * Creating an ObjectInputStream reads the server's stream header and blocks until it arrives;
	 * storing it lets later calls read further objects from the same stream.
	 */
	public Object recibirObjeto() throws Exception {			
		if (getInputStream() == null)
			setInputStream(getConexion().getInputStream());
		if (getObjectInputStream() == null)
			setObjectInputStream(new ObjectInputStream(getInputStream()));
		return getObjectInputStream().readObject();
	}

	/**
	 * Reads to end of stream and joins lines with no separator, so a body "a\nb" returns "ab"; the
	 * reader is not kept, and bytes are decoded with the default charset.
	 */
	public String recibirTexto() throws Exception {
		StringBuffer texto = null;
		BufferedReader bufferedReader = null;
		String linea = null;

		if (getInputStream() == null)
			setInputStream(getConexion().getInputStream());
		bufferedReader = new BufferedReader(
				new InputStreamReader(getInputStream()));

		texto = new StringBuffer();
		while ((linea = bufferedReader.readLine()) != null)
			texto.append(linea);
		return texto.toString();
	}

	/**
	 * Closes the object wrappers before the raw streams they wrap, skipping any that were never
	 * created, so it also works after only a send or after nothing at all. If any close throws,
	 * the closed flag is never set.
	 */
	public void cerrarConexionHttp() throws Exception {
		if (getObjectOutputStream() != null)
			getObjectOutputStream().close();
		if (getOutputStream() != null)
			getOutputStream().close();
		if (getObjectInputStream() != null)
			getObjectInputStream().close();
		if (getInputStream() != null)
			getInputStream().close();
		if (getConexion() != null)
			getConexion().disconnect();
		setConexionCerrada(true);
	}
}
