/*
 * Holds one file record, with its mailbox, host and distribution users, and turns it into the XML
 * message that O75API posts for file operations. GetXML builds a header from the operation type
 * and operation names, the mailbox and the host, then appends the value block from GetValores. In
 * that block, string fields are escaped through O75CanonXML and left out when null, while the
 * numeric fields are always written. Path and Path_ant both join directory and file name, but only
 * Path_ant rewrites the fields.
 */
package o75d.exe;

import o75d.exe.utils.O75CanonXML;
import o75d.exe.utils.O75Constantes;

/**
 * Define un fichero para subir a una cola/buz'on un fichero distribuidor o para
 * obtener la lista de tales ficheros existentes
 * 
 */
public class O75Fichero {

	public long num_trab = 0;

	public String fecha_pet = null;

	public String nombre_fich = null;

	public String path_fich = null;

	public String descripcion = null;

	public long tamano = 0;

	public String usuario = null;

	public String estado = null;

	public int reintento = 0;

	/**
	 * buzon, host and sUsuariosDist are reachable only through the accessors; sUsuariosDist is not
	 * written into any XML built here.
	 */
	private String buzon = null;

	private String host = null;

	private String[] sUsuariosDist = null;

	public void SetBuzon(String valor) {
		this.buzon = valor;
	}

	public void SetHost(String val) {
		this.host = val;
	}

	public void SetNumeroPeticion(long valor) {
		this.num_trab = valor;
	}

	public void SetFechaPeticion(String valor) {
		this.fecha_pet = valor;
	}

	public void SetNombreFichero(String valor) {
		this.nombre_fich = valor;
	}

	public void SetPathFichero(String valor) {
		this.path_fich = valor;
	}

	public void SetDescripcion(String valor) {
		this.descripcion = valor;
	}

	public void SetUsuario(String valor) {
		this.usuario = valor;
	}

	public void SetTamanio(long valor) {
		this.tamano = valor;
	}

	public void SetEstado(String valor) {
		this.estado = valor;
	}

	public void SetReintento(int valor) {
		this.reintento = valor;
	}

	public void SetUsuariosDist(String[] valor) {
		this.sUsuariosDist = valor;
	}

	public String GetBuzon() {
		return buzon;
	}

	public String GetHost() {
		return host;
	}

	public long GetNumeroPeticion() {
		return num_trab;
	}

	public String GetFechaPeticion() {
		return fecha_pet;
	}

	public String GetNombreFichero() {
		return nombre_fich;
	}

	public String GetPathFichero() {
		return path_fich;
	}

	public String GetDescripcion() {
		return descripcion;
	}

	public String GetUsuario() {
		return usuario;
	}

	public long GetTamanio() {
		return tamano;
	}

	public String GetEstado() {
		return estado;
	}

	public int GetReintento() {
		return reintento;
	}

	public String[] GetUsuariosDist() {
		return sUsuariosDist;
	}

	/**
	 * Trims and normalises path_fich and nombre_fich in place, so a later GetXML sends the altered
	 * values; e.g. " /tmp" and "/a.txt" are stored as "/tmp/" and "a.txt".
	 */
	public String Path_ant() {
		if (null == path_fich) {
			if (null == nombre_fich)
				return null;
			else
				return nombre_fich;
		}

		path_fich = path_fich.trim();
		if (!(path_fich.endsWith("/")))
			path_fich = path_fich + "/";

		if (null == nombre_fich)
			return path_fich;

		nombre_fich = nombre_fich.trim();
		if (nombre_fich.startsWith("/"))
			nombre_fich = nombre_fich.substring(1);

		return path_fich + nombre_fich;
	}

	/**
	 * Works on local copies and leaves the fields untouched. A null directory returns the bare
	 * name (or null); a null name returns the directory with a trailing slash; e.g. "/tmp" and
	 * "/a.txt" give "/tmp/a.txt".
	 */
	public String Path() {
		String sDir = path_fich;
		String sFic = nombre_fich;

		if (null == sDir) {
			if (null == sFic)
				return null;
			else
				return sFic;
		}

		sDir = sDir.trim();
		if (!(sDir.endsWith("/")))
			sDir = sDir + "/";

		if (null == sFic)
			return sDir;

		sFic = sFic.trim();
		if (sFic.startsWith("/"))
			sFic = sFic.substring(1);

		return sDir + sFic;
	}

	public String GetXML(int TipoOp, int Op) {
		String to = null;
		String op = null;

		// Index 0 and out-of-range codes are not looked up; the number itself is used as text, so
		// TipoOp 99 yields "99".
		if ((TipoOp >= 1)
				&& (TipoOp < O75Constantes.API_TIPOS_OPERACION.length))
			to = O75Constantes.API_TIPOS_OPERACION[TipoOp];
		else
			to = "" + TipoOp;

		if ((Op >= 1) && (Op < O75Constantes.API_OPERACIONES.length))
			op = O75Constantes.API_OPERACIONES[Op];
		else
			op = "" + Op;

		O75CanonXML o75canon = new O75CanonXML();

		String sXML = "<O75><Cabecera>" + "<Tipo>" + to + "</Tipo>";

		// A null mailbox or host still produces an empty element here, unlike GetValores, which
		// omits null fields.
		sXML = sXML + "<Buzon>"
				+ (buzon != null ? o75canon.Convertir(buzon) : "") + "</Buzon>"
				+ "<Host>" + (host != null ? o75canon.Convertir(host) : "")
				+ "</Host>";

		sXML = sXML + "<Operacion>" + op + "</Operacion></Cabecera>";
		sXML = sXML + GetXMLValores();
		sXML = sXML + "</O75>";
		return sXML;
	}

	/**
	 * Por defecto se asume la operacion de consulta
	 */
	public String GetXML(int TipoOp) {

		// With no operation given, the request is built as a query.
		return GetXML(TipoOp, O75Constantes.ID_API_OP_CONSULTA);

	}

	public String GetXMLValores() {
		String sxml = "<Valores>";
		sxml = sxml + GetValores() + "</Valores>";
		return sxml;
	}

	public String GetValores() {
		O75CanonXML o75canon = new O75CanonXML();

		String sxml = host == null ? "" : "<host>" + o75canon.Convertir(host)
				+ "</host>";

		sxml = sxml
				+ (buzon == null ? "" : "<buzon>" + o75canon.Convertir(buzon)
						+ "</buzon>");

		// Numeric fields have no null state, so they are always sent and default to 0.
		sxml = sxml + "<num_trab>" + num_trab + "</num_trab>";

		sxml = sxml
				+ (fecha_pet == null ? "" : "<fecha_pet>"
						+ o75canon.Convertir(fecha_pet) + "</fecha_pet>");

		sxml = sxml
				+ (nombre_fich == null ? "" : "<nombre_fich>"
						+ o75canon.Convertir(nombre_fich) + "</nombre_fich>");

		sxml = sxml
				+ (path_fich == null ? "" : "<path_fich>"
						+ o75canon.Convertir(path_fich) + "</path_fich>");

		sxml = sxml
				+ (descripcion == null ? "" : "<descripcion>"
						+ o75canon.Convertir(descripcion) + "</descripcion>");

		sxml = sxml + "<tamano>" + tamano + "</tamano>";

		sxml = sxml
				+ (usuario == null ? "" : "<usuario>"
						+ o75canon.Convertir(usuario) + "</usuario>");

		sxml = sxml
				+ (estado == null ? "" : "<estado>"
						+ o75canon.Convertir(estado) + "</estado>");

		sxml = sxml + "<reintento>" + reintento + "</reintento>";

		return sxml;

	}

}
