package o75d.exe.utils;

/**
 * Error record with the code and its text in Spanish (dec) and Basque (dee).
 */
public class O75DatosError {
  public int cod=0; // código de error
  public int codsql =0;
  public String dec=null; // descricpción en castellano
  public String dee=null; // descripción en Vasco
  public String motivo=null;

  /**
   * Only sets cod and both texts; codsql and motivo keep their initial values.
   */
  O75DatosError(int codigo, String  descc, String  desce){
    cod=codigo;
    dec=descc;
    dee=desce;
  }

}
