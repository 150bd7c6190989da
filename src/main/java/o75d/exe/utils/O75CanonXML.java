/*
 * Converts text for two outputs: Convertir replaces quote, angle-bracket, ampersand,
 * carriage-return, line-feed and tab bytes with XML entities, and TratarComilla doubles single
 * quotes for SQL literals. Both encode the input with the platform default charset and write into
 * the shared buffer buffaux through the index j. They then decode j bytes back the same way. Each
 * call therefore overwrites the previous call's buffer, and one instance must not run two
 * conversions at once.
 */
package o75d.exe.utils;

public class O75CanonXML {
/*
Tranformacion		      	carac	entidad

Double quote		    		"	&quot;
Less-than 				<	&lt;
Greater-than 				>	&gt;
Ampersand				&	&amp;
Carriage Return				#x0D	&#13;
Line Feed				#x0A	&#10;
Horizontal Tab				#x09	&#9;
*/
    private byte[] buffaux = new byte[2048];
    private byte[] bufstrin;
    private int maxaux;
	private int i;
	private int j;
	private int maxbuf=2048;
	private int veces=0;

    /**
     * Grows buffaux when longact reaches maxbuf, adding 500 bytes over the base 2048 per growth
     * (first 2548, then 3048), and copies the first j bytes over.
     */
    private void ComprobarBuffer(int longact) {
		if(longact<maxbuf) {
			return;
		}
		veces++;
		maxbuf=2048+veces*500;
		byte[] aux = new byte[maxbuf];

		for(int k=0; k<j; k++) {
			aux[k] = buffaux[k];
		}

		buffaux = new byte[maxbuf];
		for(int k=0; k<j; k++) {
			buffaux[k] = aux[k];
		}

		return;
	}

    public O75CanonXML() {

    }

    public String Convertir(String strin) {
        if(null==strin) {
            return null;
        }
        bufstrin=strin.getBytes();
		maxaux=bufstrin.length;
        j=0;
        // Bytes of multi-byte characters are negative, match no case and are copied unchanged.
        for(i=0; i<maxaux; i++) {
          switch (bufstrin[i]) {
			case '\"' :
				ComprobarBuffer(j+6);
				buffaux[j++]='&';
				buffaux[j++]='q';
				buffaux[j++]='u';
				buffaux[j++]='o';
				buffaux[j++]='t';
				buffaux[j++]=';';
				break;
			case '<' :
				ComprobarBuffer(j+4);
				buffaux[j++]='&';
				buffaux[j++]='l';
				buffaux[j++]='t';
				buffaux[j++]=';';
				break;
			case '>' :
				ComprobarBuffer(j+4);
				buffaux[j++]='&';
				buffaux[j++]='g';
				buffaux[j++]='t';
				buffaux[j++]=';';
				break;
			case '&' :
				ComprobarBuffer(j+5);
				buffaux[j++]='&';
				buffaux[j++]='a';
				buffaux[j++]='m';
				buffaux[j++]='p';
				buffaux[j++]=';';
				break;
			case 0x0D :
				ComprobarBuffer(j+4);
				buffaux[j++]='&';
				buffaux[j++]='#';
				buffaux[j++]='1';
				buffaux[j++]='3';
				buffaux[j++]=';';
				break;
			case 0x0A :
				ComprobarBuffer(j+4);
				buffaux[j++]='&';
				buffaux[j++]='#';
				buffaux[j++]='1';
				buffaux[j++]='0';
				buffaux[j++]=';';
				break;
			case 0x09 :
				ComprobarBuffer(j+4);
				buffaux[j++]='&';
				buffaux[j++]='#';
				buffaux[j++]='9';
				buffaux[j++]=';';
				break;
			default:
				ComprobarBuffer(j+1);
				buffaux[j++]=bufstrin[i];
				break;
		  }
        }

		return new String(buffaux,0,j);
    }

    public String TratarComilla(String strin) {
        if(null==strin) {
            return null;
        }

        bufstrin=strin.getBytes();
		maxaux=bufstrin.length;
        j=0;
        // For example, O'Brien comes out as O''Brien.
        for(i=0; i<maxaux; i++) {
          switch (bufstrin[i]) {
			case '\'' :
				ComprobarBuffer(j+2);
				buffaux[j++]='\'';
				buffaux[j++]='\'';
				break;
			default:
				ComprobarBuffer(j+1);
				buffaux[j++]=bufstrin[i];
				break;
		  }
        }

		return new String(buffaux,0,j);
    }
}
