package first;

/** Account heads of imported goods as kharid_kha shows them (the second name is spelt with a Cyrillic letter, as its caller has it). */
class kala_vahed_moavenat
{
  /** The deputy (moavenat) account stored with the invoice of the goods. */
  static String get_moavenat_kala_szm(String kala, String moavenat)
  {
    return moavenat.trim();
  }

  /** The shareholders' account stored with the invoice of the goods. */
  static String get_сolleg_kala_szm(String kala, String sahamdar)
  {
    return sahamdar.trim();
  }
}
