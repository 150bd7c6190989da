/*
 * Holds one request as public mutable fields with plain setters and getters, and turns it into XML
 * text. GetValores builds a flat run of child elements, GetXMLValores wraps that run in <Valores>,
 * and the two GetXML variants put it after an <O75><Cabecera> header carrying the type, the
 * routing target and, in one variant, the operation. O75GetTipo maps the tipo/subtipo letters to a
 * request-class constant, and it rewrites both fields in upper case as a side effect. buzon and
 * host reach the output only if SetBuzon or SetHost was called before serializing.
 */
package o75d.exe;

import o75d.exe.utils.O75CanonXML;
import o75d.exe.utils.O75Constantes;

public class O75Peticion
{
	/**
	 * These fields are public, so callers may write them directly. fecha_ini, fecha_fin, estado,
	 * motivo, proceso, resultado and k31comentarios have no setter, so direct field access is the
	 * only way to fill them.
	 */
	public long num_trab;
	public String id_shell;
	public String descripcion;
	public String aplicacion;
	public String param1;
	public String param2;
	public String fecha_pet;
	public String fecha_ini;
	public String fecha_fin;
	public String usuario;
	public String tipo_pet;
	public int prioridad;
	public int prioridad_nize;
	public String tipo;
	public String subtipo;
	public String estado;
	public String motivo;
	public long proceso;
	public String runtime;
	public int reintentos;
	public int reintentos_max;
	public int resultado;
	public String comentarios;
	public String tipo_ej;
	public String propietario;
	public String fecha_min;
	public String fecha_max;
	public int intervalo;
	public String ip;		
	public int puerto; 
	public String k31comentarios;

	/**
	 * These are private and set only through SetBuzon and SetHost. Unlike the public fields, they
	 * also decide which routing element the GetXML headers emit.
	 */
	private String buzon;
	private String host;

	/**
	 * Every String field starts as null, so GetValores leaves out its element until a value is
	 * set. Numbers start at zero except reintentos_max and puerto.
	 */
	public O75Peticion()
	{
		num_trab=0;
		id_shell=null;
		descripcion=null;
		aplicacion=null;
		param1=null;
		param2=null;
		fecha_pet=null;
		fecha_ini=null;
		fecha_fin=null;
		usuario=null;
		tipo_pet=null;
		prioridad=0;
		prioridad_nize=0;
		tipo=null;
		subtipo=null;
		estado=null;
		motivo=null;
		proceso=0;
		runtime=null;
		reintentos=0;
		// Starts at 1, so a fresh request serializes <reintentos_max>1</reintentos_max> rather
		// than 0.
		reintentos_max=1;
		resultado=0;
		comentarios=null;
		tipo_ej=null;
		propietario=null;
		fecha_min=null;
		fecha_max=null;
		intervalo=0;
		ip=null;
		puerto=O75Constantes.PUERTOIMPDIR;
		k31comentarios=null;
		buzon=null;
		host=null;
	}

	public void SetBuzon(String val)
	{
		buzon=val;
	}
	public void SetHost(String val)
	{
		host=val;
	}
	public void SetNumeroPeticion(long val)
	{
		num_trab=val;
	}
	public void SetIdShell(String valor)
	{
		id_shell=valor;
	}
	public void SetDescripcion(String valor)
	{
		descripcion=valor;
	}
	public void SetAplicacion(String valor)
	{
		aplicacion=valor;
	}
	public void SetParam1(String valor)
	{
		param1=valor;
	}
	public void SetParam2(String valor)
	{
		param2=valor;
	}
	public void SetFechaPeticion(String valor)
	{
		fecha_pet=valor;
	}

	public void SetUsuario(String valor)
	{
		usuario=valor;
	}
	public void SetTipoPeticion(String valor)
	{
		tipo_pet=valor;
	}
	public void SetPrioridad(int valor)
	{
		prioridad=valor;
	}
	public void SetPrioridadNize(int valor)
	{
		prioridad_nize=valor;
	}
	public void SetTipo(String valor)
	{
		tipo=valor;
	}
	public void SetSubtipo(String valor)
	{
		subtipo=valor;
	}
	public void SetRuntime(String valor)
	{
		runtime=valor;
	}
	public void SetReintentos(int valor)
	{
		reintentos=valor;
	}
	public void SetReintentosMax(int valor)
	{
		reintentos_max=valor;
	}
	public void SetComentarios(String valor)
	{
		comentarios=valor;
	}
	public void SetTipoEjecutable(String valor)
	{
		tipo_ej=valor;
	}
	public void SetPropietario(String valor)
	{
		propietario=valor;
	}
	public void SetFechaMinimaEjecucion(String valor)
	{
		fecha_min=valor;
	}
	public void SetFechaMaximaEjecucion(String valor)
	{
		fecha_max=valor;
	}
	public void SetIntervalo(int valor)
	{
		intervalo=valor;
	}
	public void SetIP(String valor)
	{
		ip=valor;
	}
	public void SetPuerto (int valor)
	{
		puerto=valor;
	}
	public String GetBuzon()
	{
		return(buzon);	
	}
	public String GetHost()
	{
		return(host);	
	}

	public String GetIdShell()
	{
		return(id_shell);
	}

	public long GetNumeroPeticion()
	{
		return(num_trab);
	}

	public String GetDescripcion()
	{
		return(descripcion);
	}

	public String GetAplicacion()
	{
		return(aplicacion);
	}


	public String GetParam1()
	{
		return(param1);
	}


	public String GetParam2()
	{
		return(param2);
	}


	public String GetFechaPeticion()
	{
		return(fecha_pet);
	}

	public String GetFechaInicio()
	{
		return(fecha_ini);
	}
	public String GetFechaFin()
	{
		return(fecha_fin);
	}

	public String GetUsuario()
	{
		return(usuario);
	}


	public String GetTipoPet()
	{
		return(tipo_pet);
	}

	public int GetPrioridad()
	{
		return(prioridad);
	}

	public int GetPrioridadNize()
	{
		return(prioridad_nize);
	}

	public String GetTipo()
	{
		return(tipo);
	}

	public String GetSubtipo()
	{
		return(subtipo);
	}
	public String GetEstado()
	{
		return(estado);
	}
	public String GetMotivo()
	{
		return(motivo);
	}
	public long GetProceso()
	{
		return(proceso);
	}

	public String GetRuntime()
	{
		return(runtime);
	}

	public int GetReintentos()
	{
		return(reintentos);
	}

	public int GetReintentosMax()
	{
		return(reintentos_max);
	}

	public int GetResultado()
	{
		return(resultado);
	}

	public String GetComentarios()
	{
		return(comentarios);
	}

	public String GetTipoEjecutable()
	{
		return(tipo_ej);
	}
	public String GetPropietario()
	{
		return(propietario);
	}
	public String GetFechaMinimaEjecucion()
	{
		return(fecha_min);
	}
	public String GetFechaMaximaEjecucion()
	{
		return(fecha_max);
	}
	public int GetIntervalo()
	{
		return(intervalo);
	}
	public String GetIP()
	{
		return(ip);
	}
	public int GetPuerto()
	{
		return(puerto);
	}
	public String GetK31Comentarios()
	{
		return(k31comentarios);
	}
	/**
	 * Returns the error constant if either field is null. Otherwise the upper-cased values are
	 * stored back, so later XML shows them upper case. Example: tipo "b", subtipo "r" becomes
	 * "B"/"R" and returns BATCH_RELANZABLE. Any pair other than B or D combined with R or N gives
	 * the error constant.
	 */
	public int O75GetTipo()
	{
		if (tipo==null || subtipo==null) return(O75Constantes.TIPO_PETICION_ERROR);
		tipo=tipo.toUpperCase();
		subtipo=subtipo.toUpperCase();
		if 			(tipo.equals("B") && subtipo.equals("R")) return(O75Constantes.BATCH_RELANZABLE);
		else if (tipo.equals("B") && subtipo.equals("N")) return(O75Constantes.BATCH_NORELANZABLE);
		else if (tipo.equals("D") && subtipo.equals("R")) return(O75Constantes.DIRECTO_RELANZABLE);
		else if (tipo.equals("D") && subtipo.equals("N")) return(O75Constantes.DIRECTO_NORELANZABLE);
		else return(O75Constantes.TIPO_PETICION_ERROR);
	}

	/**
	 * Emits only num_trab and fecha_pet, and skips any null check. With num_trab 42 and fecha_pet
	 * null, string concatenation yields <fecha_pet>null</fecha_pet>.
	 */
	public String GetXMLClave()
	{
		String sXML="<Valores>"+
								 "<num_trab>"+num_trab+"</num_trab>";
		sXML+=		 "<fecha_pet>"+fecha_pet+"</fecha_pet>"+
								 "</Valores>";
		return(sXML);
	}
	    
	/**
	 * An Op from 1 up to one less than the array length is replaced by its name from
	 * API_OPERACIONES. Any other value, index 0 included, is written as its digits: Op 0 gives
	 * <Operacion>0</Operacion>.
	 */
	public String GetXML(int Op)
	{
		String op=null;
		if (Op>=1 && Op<O75Constantes.API_OPERACIONES.length)
		{
			op=O75Constantes.API_OPERACIONES[Op];
		}
		else op=""+Op;
		String sXML="<O75>";
		sXML+="<Cabecera>";
		sXML+="<Tipo>";
		sXML+=O75Constantes.API_TIPOS_OPERACION[O75Constantes.ID_API_TIPOOP_PETICIONES];
		sXML+="</Tipo>";
		// host takes precedence here. When host is set, no Buzon element appears; when host is
		// null, Buzon is always emitted, empty if buzon is also null.
		if (null!=host) sXML+="<Host>"+host+"</Host>";
		else 					 sXML+="<Buzon>"+(buzon==null?"":buzon)+"</Buzon>";
		sXML+="<Operacion>"+op+"</Operacion>";
		sXML+="</Cabecera>";
		sXML+=GetXMLValores();
		sXML+="</O75>";
		return(sXML);
	}

	/**
	 * Differs from GetXML(int) in two ways: it has no Operacion element, and it always writes both
	 * Buzon and Host, in that order, with empty text for a null value.
	 */
	public String GetXML()
	{
		String sXML="<O75>";
		sXML+="<Cabecera>";
		sXML+="<Tipo>";
		sXML+=O75Constantes.API_TIPOS_OPERACION[O75Constantes.ID_API_TIPOOP_PETICIONES];
		sXML+="</Tipo>";
	 	sXML+="<Buzon>"+(buzon==null?"":buzon)+"</Buzon>";
		sXML+="<Host>"+(host==null?"":host)+"</Host>";
		sXML+="</Cabecera>";
		sXML+=GetXMLValores();
		sXML+="</O75>";
		return(sXML);
	}

	/**
	 * Builds an element sequence with no root element, so callers must wrap it, as GetXMLValores
	 * does. buzon and host appear again here under lowercase tags, separate from the header
	 * elements.
	 */
	public String GetValores()
	{
		O75CanonXML o75canon=new O75CanonXML();
		String sxml;
		sxml= buzon==null?"":"<buzon>"+buzon+"</buzon>";
		sxml+=host==null?"":"<host>"+host+"</host>";
		sxml+=id_shell==null?"":"<id_shell>"+id_shell+"</id_shell>";
		// Only the free-text fields (descripcion, param1, param2, motivo, comentarios,
		// k31comentarios) go through O75CanonXML.Convertir. Every other string is inserted exactly
		// as stored.
		sxml+=descripcion==null?"":"<descripcion>"+o75canon.Convertir(descripcion)+"</descripcion>";
		sxml+=aplicacion==null?"":"<aplicacion>"+aplicacion+"</aplicacion>";
		sxml+=param1==null?"":"<param1>"+o75canon.Convertir(param1)+"</param1>";
		sxml+=param2==null?"":"<param2>"+o75canon.Convertir(param2)+"</param2>";
		sxml+=fecha_pet==null?"":"<fecha_pet>"+fecha_pet+"</fecha_pet>";
		sxml+=fecha_ini==null?"":"<fecha_ini>"+fecha_ini+"</fecha_ini>";
		sxml+=fecha_fin==null?"":"<fecha_fin>"+fecha_fin+"</fecha_fin>";
		sxml+=usuario==null?"":"<usuario>"+usuario+"</usuario>";
		sxml+=tipo_pet==null?"":"<tipo_pet>"+tipo_pet+"</tipo_pet>";
		sxml+=tipo==null?"":"<tipo>"+tipo+"</tipo>";
		sxml+=subtipo==null?"":"<subtipo>"+subtipo+"</subtipo>";
		sxml+=estado==null?"":"<estado>"+estado+"</estado>";
		sxml+=motivo==null?"":"<motivo>"+o75canon.Convertir(motivo)+"</motivo>";
		sxml+=runtime==null?"":"<runtime>"+runtime+"</runtime>";
		sxml+=comentarios==null?"":"<comentarios>"+o75canon.Convertir(comentarios)+"</comentarios>";
		sxml+=tipo_ej==null?"":"<tipo_ej>"+tipo_ej+"</tipo_ej>";
		sxml+=propietario==null?"":"<propietario>"+propietario+"</propietario>";
		sxml+=fecha_min==null?"":"<fecha_min>"+fecha_min+"</fecha_min>";
		sxml+=fecha_max==null?"":"<fecha_max>"+fecha_max+"</fecha_max>";
		sxml+=ip==null?"":"<ip>"+ip+"</ip>";
		sxml+=k31comentarios==null?"":"<k31comentarios>"+o75canon.Convertir(k31comentarios)+"</k31comentarios>";
		// Primitive fields cannot be null, so these elements always appear after the string
		// elements, even on a fresh object. For example, that object writes
		// <num_trab>0</num_trab>.
		sxml+="<num_trab>"+num_trab+"</num_trab>";
		sxml+="<proceso>"+proceso+"</proceso>";
		sxml+="<puerto>"+puerto+"</puerto>";
		sxml+="<prioridad>"+prioridad+"</prioridad>";
		sxml+="<prioridad_nize>"+prioridad_nize+"</prioridad_nize>";
		sxml+="<reintentos>"+reintentos+"</reintentos>";
		sxml+="<reintentos_max>"+reintentos_max+"</reintentos_max>";
		sxml+="<resultado>"+resultado+"</resultado>";
		sxml+="<intervalo>"+intervalo+"</intervalo>";
		return(sxml);
	}

	/**
	 * Both GetXML variants build their payload through this method, so any change to GetValores
	 * changes every full message.
	 */
	public String GetXMLValores()
	{
		String sxml;
		sxml="<Valores>"+GetValores()+"</Valores>";
		return(sxml);
	}

}
