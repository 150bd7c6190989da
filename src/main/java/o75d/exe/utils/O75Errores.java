/*
 * Maps numeric error codes to pairs of messages, Spanish in column 0 and Basque in column 1, and
 * wraps the chosen pair in an O75DatosError. Two code spaces are kept. Non-negative codes, named
 * by the static constants, index the errores table directly through getError, while getErrorAPI
 * takes a negated code and indexes the shorter erroresAPI table. Both lookups fall back to an
 * indeterminate-error row when the code lies outside the table, so neither throws for a bad code.
 * Each call builds a new O75DatosError whose codsql and motivo stay at their defaults of 0 and
 * null.
 */
package o75d.exe.utils;

/**
 * Instances hold only a language number; both message tables are static and shared by every
 * instance.
 */
public class O75Errores {
  private int nIdioma=0;

  /**
   * Success code; like every constant here, its value is the row index of its message pair in
   * errores, here the "Correcto" row.
   */
  public static int CORRECTO=0;

  /**
   * Generic codes 1 to 42 run without gaps, each equal to the index of its row in errores; a new
   * code needs its row inserted at that same position, otherwise every later lookup returns the
   * wrong text.
   */
  public static int ERR_INDET=1;
  public static int ERR_USU_NULO=2;
  public static int ERR_PET_DAT=3;
  public static int ERR_DOCERR_NULO=4;
  public static int ERR_XML_N38=5;
  public static int ERR_PARSXML_N38=6;
  public static int ERR_N38=7;
  public static int ERR_PARAM=8;
  public static int ERR_USU_NOBUZ=9;
  public static int ERR_N38_ROLESTIPO=10;
  public static int ERR_N38_APINULO=11;
  public static int ERR_N38_INSTANCIANDO=12;
  public static int ERR_API_PARSXML=13;
  public static int ERR_API_APIXMLNULO=14;
  public static int ERR_API_XMLOPERACION=15;
  public static int ERR_API_XMLHOST=16;
  public static int ERR_API_XMLCABECERA=17;
  public static int ERR_API_HOSTUSUARIO=18;
  public static int ERR_API_OPINCORRECTA=19;
  public static int ERR_N38_PERFILES=20;
  /**
   * Rows 21 and 29 carry nearly the same pool-connection text, so the code chosen by the caller,
   * not the message, tells the two cases apart.
   */
  public static int ERR_SQL_OBTPOOL=21;
  public static int ERR_EJB_ALTA=22;
  public static int ERR_ORACLE=23;
  public static int ERR_API_XMLTIPO=24;
  public static int ERR_API_TIPOOP=25;
  public static int ERR_API_OBJ_NULO=26;
  public static int ERR_API_OBJ_DESC=27;
  public static int ERR_CONEXION_NULA=28;
  public static int ERR_POOL_CONEX=29;
  public static int ERR_COUNT_REGISTROS=30;
  public static int ERR_SELECT_REGISTROS=31;
  public static int ERR_EJB_API=32;
  public static int ERR_NO_PERMISO=33;
  public static int ERR_LIS_NULO=34;
  public static int ERR_XMLSESION_NULO=35;
  public static int ERR_DOC_SESION=36;
  public static int ERR_CON_SOCKET=37;
  public static int ERR_ENV_ORDENLEC=38;
  public static int ERR_RECEP_BLOQUE=39;
  public static int ERR_FIC_NOEXIS=40;
  public static int ERR_FIC_NOACC=41;
  /**
   * Last generic code; rows 43 to 50 of errores are filler pairs so that the API codes below start
   * at 51.
   */
  public static int ERR_FIC_VACIO=42;

  /**
   * Same value as CORRECTO, so getError(O75API_CORRECTO) also yields the "Correcto" row.
   */
  public static int O75API_CORRECTO=0;

  /**
   * API codes 51 to 88 also index errores directly. For 51 through 74 the same text sits in
   * erroresAPI at the code minus 50; for example, O75API_ERRALTA 60 matches erroresAPI row 10,
   * which getErrorAPI reaches with -10.
   */
  public static int O75API_ERRINDET=51;
  public static int O75API_IDSHELL_NULO=52;
  public static int O75API_APLICACION_NULO=53;
  public static int O75API_TIPO_NULO=54;
  public static int O75API_SUBTIPO_NULO=55;
  public static int O75API_TIPOPET_NULO=56;
  public static int O75API_ERRCONPOOLBD=57;

  public static int O75API_ERRSECFECHA=58;
  /**
   * Paired with 58: that code covers failing to obtain the task number and date, this one the case
   * where they come back null or incorrect.
   */
  public static int O75API_ERRSECFECHA_NULO=59;
  public static int O75API_ERRALTA=60;
  public static int O75API_USUARIO_NULO=61;
  public static int O75API_PET_NULO=62;
  public static int O75API_OP_NULO=63;
  public static int O75API_OP_ERROR=64;
  public static int O75API_IDFILA_ERROR=65;
  public static int O75API_ERRXML_IDFILA=66;
  public static int O75API_NUM_TRAB_NULO=67;
  public static int O75API_FECHA_PET_NULO=68;
  public static int O75API_ERRELIMINAR=69;
  public static int O75API_FIC_NULO=70;
  public static int O75API_NOMBRE_FICH_NULO=71;
  public static int O75API_OBJPETFIC_IDFILA=72;
  public static int O75API_NO_PERMISOS=73;
  public static int O75API_ERRCONSULTAR=74;
  /**
   * Codes 75 to 88 have no row in erroresAPI, so passing their negation to getErrorAPI gives the
   * indeterminate text; their messages are reachable only through getError.
   */
  public static int O75API_NULO=75;
  public static int O75API_HOST_NULO=76;
  public static int O75API_OBJ_NULO=77;
  public static int O75API_NO_DATOS=78;
  public static int O75API_NO_ACC_BUZON=79;
  public static int O75API_ERROR_BUZON=80;
  public static int O75API_NO_ACC_HOST=81;
  public static int O75API_LIS_NULO=82;
  public static int O75API_SVR_NULO=83;
  public static int O75API_OPERACION_SVR=84;
  public static int O75API_OPERACION_BUZ=85;
  public static int O75API_OPERACION_USU=86;
  public static int O75API_ERRELANZAR=87;
  /**
   * Highest code, so errores needs at least 89 rows; its last row is the cancel message.
   */
  public static int O75API_ERRECANCELAR=88;

  /**
   * Message table indexed by code, with column 0 going to dec (Spanish) and column 1 to dee
   * (Basque) of O75DatosError. Rows 43 to 50 are placeholder pairs with no constant pointing at
   * them; they keep index 51 aligned with O75API_ERRINDET, so adding or removing a row anywhere
   * before the end shifts every later code onto the wrong message.
   */
  public static String[][] errores={
    // Errores genéricos
        {"Correcto", "Ongi"},
        {"Error indeterminado", "Akatz ezezaguna"},
        {"El usuario de la sesión es nulo", "Saioen erabiltzailea hutsa dago"},
            {"Error llamando al EJB para buscar peticiones",
             "Error llamando al EJB para buscar peticiones(E)"},
            {"El documento de error de nulo", "Akatsen dokumentua hutsik dago"},
            {"ERROR comprobando xml de n38", "ERROR comprobando xml de n38"},
            {"ERROR parseando documento de error de n38",
             "ERROR parseando documento de error de n38"},
            {"ERROR de XLNETS", "XLNETS Akatza"},
            {"Parámetro incorrecto", "Akastun parametroa"},
            {"No se encuentran buzones para el usuario",
             "Erabiltzailearen postontzirik ez da aurkitzen"},
           {"Error obteneniendo los Roles Tipo del puesto", "Error obteneniendo los Roles Tipo del puesto(E)"},
           {"El API de n38 es NULO", "El API de n38 es NULO(E)"},
           {"ERROR instanciando el api de N38", "ERROR instanciando el api de N38(E)"},
           {"ERROR parseando el XML parámetro para el API", "ERROR parseando el XML parámetro para el API"},
           {"El string XML recibido como parámetro por el API es NULO",
            "El string XML recibido como parámetro por el API es NULO (E)"},
           {"Operación errónea o inexistente en el XML recibido como parámetro por el API",
            "Operación errónea o inexistente en el XML recibido como parámetro por el API(E)"},
           {"Host erróneo o inexistente en el XML recibido como parámetro por el API",
            "Host erróneo o inexistente en el XML recibido como parámetro por el API(E)"},
           {"Datos erróneos en Cabecera de XML recibido como parámetro por el API",
            "Datos erróneos en Cabecera de XML recibido como parámetro por el API"},
           {"El usuario no tiene acceso al host.","El usuario no tiene acceso al host."},
           {"Operación incorrecta en cabecera de parámetro XML",
            "Operación incorrecta en cabecera de parámetro XML (e)."},
           {"Error obteniendo perfiles de XLNETS","Error obteniendo perfiles de XLNETS(e)."},
           {"Error Obteniendo conexión del pool","Error Obteniendo conexión del pool(e)."},
           {"Error llamando al EJB para realizar alta.","Error llamando al EJB para realizar alta(e)."},
           {"Error ORACLE","Error ORACLE(e)."},
           {"Tipo operación errónea o inexistente en el XML recibido como parámetro por el API",
            "Tipo de operación errónea o inexistente en el XML recibido como parámetro por el API(E)"},
           {"Tipo de operación incorrecta en cabecera de parámetro XML",
            "Tipo de operación incorrecta en cabecera de parámetro XML (e)."},
           {"El objeto O75Peticion, O75Listado ó O75Fichero recibido como parámetro por el API es NULO",
            "El objeto O75Peticion, O75Listado ó O75Fichero recibido como parámetro por el API es NULO (E)"},
           {"Se esperaba un objeto del tipo: O75Peticion, O75Listado ó O75Fichero",
            "Se esperaba un objeto del tipo: O75Peticion, O75Listado ó O75Fichero(E)"},
           {"Conexión nula. No se puede obtener conexión a base de datos del pool de conexiones.",
            "Conexión nula. No se puede obtener conexión a base de datos del pool de conexiones(E)"},
           {"Error obteniendo conexión del pool.",
            "Error obteniendo conexión del pool(E)"},
           {"Error ejecutando select para contar nº de registros",
            "Error ejecutando select para contar nº de registros(E)"},
           {"Error ejecutando select para obtener registros",
            "Error ejecutando select para obtener registros(E)"},
           {"Error llamando al EJB para realizar operación del API.",
            "Error llamando al EJB para realizar operación del API (E)."},
           {"No se dispone de permiso para realizar la operación.",
            "No se dispone de permiso para realizar la operación(E)."},
           {"El objeto listado es nulo.",
            "El objeto listado es nulo(E)."},
           {"El string con XML de Sesión es nulo.",
            "El string con XML de Sesión es nulo."},
           {"Transformando a string documento de sesión.",
            "Transformando a string documento de sesión."},
           {"Error de conexión al socket.",
            "Error de conexión al socket(e)."},
           {"Error en el envio de la orden de lectura.",
            "Error en el envio de la orden de lectura(e)."},
           {"Error en la recepcion del bloque.",
            "Error en la recepcion del bloque(e)."},
           {"El fichero no existe en el servidor.",
            "El fichero no existe en el servidor(e)."},
           {"El usuario no tiene acceso al fichero.",
            "El usuario no tiene acceso al fichero(e)."},
           {"Fichero vacío, erróneo o inexistente.",
            "Fichero vacío, erróneo o inexistente.(e)."},
           // Huecos libres hasta los errores del API (43-50)
           {"",""},
           {"",""},
           {"",""},
           {"",""},
           {"",""},
           {"",""},{"",""},{"",""},
        // Errores del API
           // Generales
           {"Error indeterminado (API)", "Error indeterminado(API)"},
           {"El identificador del programa a ejecutar es nulo", "El identificador del programa a ejecutar es nulo(e)"},
           {"El parámetro aplicación es nulo","El parámetro aplicación es nulo(e)"},
           {"El parámetro tipo de proceso es nulo debe ser D ó B","El parámetro tipo de proceso es nulo debe ser D ó B(e)"},
           {"El parámetro subtipo de proceso es nulo debe ser R ó N","El parámetro subtipo de proceso es nulo debe ser R ó N(e)"},
           {"El parámetro tipo petición nulo debe ser U ó T","El parámetro tipo petición nulo debe ser U ó T(e)"},
           {"Error al obtener conexión del pool de conexiones","Error al obtener conexión del pool de conexiones(e)"},
           {"Error al obtener el número de tarea y fecha","Error al obtener el número de tarea y fecha(e)"},
           {"Error al obtener el número de tarea y fecha. Valores nulos o incorrectos","Error al obtener el número de tarea y fecha. Valores nulos o incorrectos(e)"},
           {"Error en insert de petición.","Error en insert de petición.(e)"},
           {"El parámetro O75Usuario es nulo.","El parámetro O75Usuario es nulo(e)"},
           {"El parámetro O75Peticion es nulo.","El parámetro O75Peticion es nulo(e)"},
           {"No se puede determinar la operación a realizar.","No se puede determinar la operación a realizar(e)"},
           {"Falta parámetro XML ó identificador de fila para poder realizar la operación","Falta parámetro XML ó identificador de fila para poder realizar la operación(e)"},
           {"Identificador de fila erróneo","Identificador de fila erróneo(e)"},
           {"Error generando XML a partir de identificador de fila","Error generando XML a partir de identificador de fila(e)"},
           {"El parámetro número de petición es nulo.","El parámetro número de petición es nulo.(e)"},
           {"El parámetro fecha petición es nulo.","El parámetro fecha petición es nulo.(e)"},
           {"Error en delete de petición.","Error en delete de petición.(e)"},
           {"El parámetro O75Fichero es nulo.", "El parámetro O75Fichero es nulo(e)"},
           {"El parámetro nombre de fichero es nulo.", "El parámetro nombre de fichero es nulo.(e)"},
           {"Error generando Objeto a partir de identificador de fila", "Error generando Objeto a partir de identificador de fila(e)"},
           {"El usuario no tiene persmisos para realizar la operación", "El usuario no tiene persmisos para realizar la operación(e)"},
           {"Error en realizando la consulta.", "Error en realizando la consultan.(e)"},
           {"Error. O75API es nulo.", "Error. O75API es nulo.(e)"},
           {"Error. No se puede determinar el host asociado al buzón.", "Error. No se puede determinar el host asociado al buzón.(e)"},
           {"El objeto O75Peticion, O75Listado ó O75Fichero recibido como parámetro es NULO",
            "El objeto O75Peticion, O75Listado ó O75Fichero recibido como parámetro es NULO (E)"},
           {"No se encuentran datos","No se encuentran datos(E)"},
           {"El usuario no tiene acceso al buzón", "El usuario no tiene acceso al buzón(E)"},
           {"No se puede extraer el nombre del buzón.", "No se puede extraer el nombre del buzón.(E)"},
           {"El usuario no tiene acceso al host", "El usuario no tiene acceso al host(E)"},
           {"El parámetro O75Listado es nulo.","El parámetro O75Listado es nulo(e)"},
           {"El parámetro O75Servidor es nulo.","El parámetro O75Servidor es nulo(e)"},
           {"Error realizando operación sobre servidores.","Error realizando operación sobre servidores(e)"},
           {"Error realizando operación sobre buzones.","Error realizando operación sobre buzones(e)"},
           {"Error realizando operación sobre usuarios.","Error realizando operación sobre usuarios(e)"},
           {"Error al lanzar la petición.","Error al lanzar la petición(e)"},
           {"Error al cancelar la petición.","Error al cancelar la petición(e)"}

    };

// Constructores

public O75Errores(){
  }

  /**
   * Stores the given language number in nIdioma; getError and getErrorAPI still fill both the
   * Spanish and the Basque text in every case.
   */
  public O75Errores(int nidio){
    nIdioma=nidio;
  }

  /**
   * Returns the message pair for a non-negative code, read from errores.
   */
  public O75DatosError getError(int cod){
    // Any code below 0 or above the last row, 88, becomes ERR_INDET, so getError(200) returns code
    // 1 with "Error indeterminado"; unlike getErrorAPI, the replaced code, not the one passed in,
    // is what ends up in the result.
    if (cod<0 || cod>errores.length-1 ) cod=ERR_INDET;

    // The code and both texts pass through the package-private O75DatosError constructor, which
    // only classes in this package can call.
    O75DatosError err=new O75DatosError(cod,errores[cod][0],errores[cod][1]);
    // A fresh object is returned on each call, so a caller may set codsql or motivo on it without
    // affecting any other lookup.
    return err;
  }

/**
 * Second table for API errors, indexed by the negated code. Row 0 is the success pair and rows 1
 * to 24 repeat, in the same order, the texts of errores rows 51 to 74, so its length of 25 bounds
 * the codes getErrorAPI accepts.
 */
public static String[][] erroresAPI ={
         // Generales
{"Correcto", "Ongi"},
{"Error indeterminado (API)", "Error indeterminado(API)"},
{"El identificador del programa a ejecutar es nulo", "El identificador del programa a ejecutar es nulo(e)"},
{"El parámetro aplicación es nulo","El parámetro aplicación es nulo(e)"},
{"El parámetro tipo de proceso es nulo debe ser D ó B","El parámetro tipo de proceso es nulo debe ser D ó B(e)"},
{"El parámetro subtipo de proceso es nulo debe ser R ó N","El parámetro subtipo de proceso es nulo debe ser R ó N(e)"},
{"El parámetro tipo petición nulo debe ser U ó T","El parámetro tipo petición nulo debe ser U ó T(e)"},
{"Error al obtener conexión del pool de conexiones","Error al obtener conexión del pool de conexiones(e)"},
{"Error al obtener el número de tarea y fecha","Error al obtener el número de tarea y fecha(e)"},
{"Error al obtener el número de tarea y fecha. Valores nulos o incorrectos","Error al obtener el número de tarea y fecha. Valores nulos o incorrectos(e)"},
{"Error en insert de petición.","Error en insert de petición.(e)"},
{"El parámetro O75Usuario es nulo.","El parámetro O75Usuario es nulo(e)"},
{"El parámetro O75Peticion es nulo.","El parámetro O75Peticion es nulo(e)"},
{"No se puede determinar la operación a realizar.","No se puede determinar la operación a realizar(e)"},
{"Falta parámetro XML ó identificador de fila para poder realizar la operación","Falta parámetro XML ó identificador de fila para poder realizar la operación(e)"},
{"Identificador de fila erróneo","Identificador de fila erróneo(e)"},
{"Error generando XML a partir de identificador de fila","Error generando XML a partir de identificador de fila(e)"},
{"El parámetro número de petición es nulo.","El parámetro número de petición es nulo.(e)"},
{"El parámetro fecha petición es nulo.","El parámetro fecha petición es nulo.(e)"},
{"Error en delete de petición.","Error en delete de petición.(e)"},
{"El parámetro O75Fichero es nulo.", "El parámetro O75Fichero es nulo(e)"},
{"El parámetro nombre de fichero es nulo.", "El parámetro nombre de fichero es nulo.(e)"},
{"Error generando Objeto Petición o Fichero a partir de identificador de fila", "Error generando Objeto Petición o Fichero a partir de identificador de fila(e)"},
{"El usuario no tiene permisos para realizar la operación", "El usuario no tiene permisos para reslizar la operación(e)"},
{"Error en realizando la consulta.", "Error en realizando la consultan.(e)"}
};

// Errores API propios: el código llega en negativo

  public O75DatosError getErrorAPI(int cod){
    // Codes arrive negative, so negation gives the row: -13 becomes 13, "No se puede determinar la
    // operación a realizar." Integer.MIN_VALUE stays negative after negation because of int
    // overflow, so it falls through to the check below.
    int codinv=cod*-1;
    // A positive input such as 5 turns into -5, and a code below -24 turns into a value above 24;
    // both take row 1.
    if (codinv<0 || codinv>erroresAPI.length-1 ) codinv=1; // "Error indeterminado (API)" en erroresAPI

    // The original negative cod, not the row index, is stored in the result, so getErrorAPI(-30)
    // carries cod -30 alongside the row-1 text, while an input of 0 yields row 0, "Correcto".
    O75DatosError err=new O75DatosError(cod,erroresAPI[codinv][0],erroresAPI[codinv][1]);
    return err;
  }

}
