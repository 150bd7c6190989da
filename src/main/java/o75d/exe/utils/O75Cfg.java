/*
 * Looks up values in a key-value text file. Its path comes from the constructor argument, else
 * from the O75CFG system property, else from a fixed default when that property is unset or empty.
 * Every lookup reopens and scans the file and prints the key, path and value to standard output.
 */
package o75d.exe.utils;

public class O75Cfg {
    //Obtener datos de configuracion
    public String sO75Cfg=null;
    public String sO75CfgDef="/config/o75b/o75b.properties";

    public O75Cfg(String sFic) {
        sO75Cfg=sFic;
    }
	
	public O75Cfg() {

		sO75Cfg = System.getProperty("O75CFG");

		if (null == sO75Cfg) {
			sO75Cfg=sO75CfgDef;
			return;
		}

		if (0 == sO75Cfg.length() ) {
			sO75Cfg=sO75CfgDef;
		}
        return;
	}

	/**
	 * A missing or empty key gives 0; other text goes to Integer.parseInt, which throws
	 * NumberFormatException when it is not a number.
	 */
	public int O75VarConfiguracionInt(String key) {
        String sval = O75VarConfiguracion(key);
        if(null==sval) {
            return 0;
        }
        if(sval.length()<=0) {
            return 0;
        }
        return Integer.parseInt(sval);
	}

	public String O75VarConfiguracion(String var, String defecto) {

        String aux = O75VarConfiguracion(var);
        if (null == aux) {
			return defecto;
        }

        if (aux.length() <= 0) {
			return defecto;
        }

        return aux;
	}

	public String O75VarConfiguracion(String key) {

		java.io.BufferedReader ficcfg = null;
		java.lang.String linea = "";
		java.lang.String sVar = "";
		boolean bFin = false;
		int lenkey=key.length();
		
		try {
			ficcfg =  new java.io.BufferedReader(new java.io.FileReader(sO75Cfg));
			// Stops at the first line whose leading text matches the key, ignoring case, and is
			// followed by '=', ':' or whitespace.
			while (null != (linea=ficcfg.readLine()) && bFin==false) {
				linea=linea.trim();
				if(linea.length()>lenkey) {
					sVar = linea.substring(0,lenkey);
					// The key must end where the line's key ends, so a longer key that starts with it
					// is not taken.
					char cfin = linea.charAt(lenkey);
					if (key.equalsIgnoreCase(sVar)==true && ('=' == cfin || ':' == cfin || Character.isWhitespace(cfin))) {
						// Skips the delimiter and trims, then drops one leading '='; for key port,
						// "PORT = 80" yields 80.
						sVar=linea.substring(lenkey+1, linea.length());
						sVar=sVar.trim();
						if(sVar.startsWith("=")) {
							sVar=sVar.substring(1,sVar.length());
							sVar=sVar.trim();
						}
						bFin = true;
					}
				}
			}
			ficcfg.close();

		} catch (java.io.IOException ioe) {
				System.out.println("Error leyendo fichero de configuracion. " + ioe.getMessage());
				ficcfg=null;
				sVar="";
		}

		ficcfg=null;
		// A key not found and a read error both yield an empty string, never null.
		if (bFin==false) {
			sVar="";
		}

		System.out.println("Leida varible " + key + " de "+sO75Cfg+" Valor: "+sVar);

		return sVar;
	}

}
