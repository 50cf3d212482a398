package first;

/** Account heads of imported goods as kharid_kha shows them. */
class kala_goroh
{
  /** The executive-group account stored with the invoice of the goods. */
  static String goroh_ejra_kala_szm(String kala, String goroh)
  {
    return goroh.trim();
  }
}
