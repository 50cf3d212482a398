package first;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import variables.pub_var;

/** Clearing agents (tarkhis_table). */
class tksh
{
  /** The agent's name, or "" for a code the table lacks. */
  static String get_tarkhis_nam(String code) throws SQLException
  {
    try (PreparedStatement ps = pub_var.database_data.getJdbcConnection().prepareStatement(
        "select tarkhis_nam from tarkhis_table where tarkhis_cod=?"))
    {
      ps.setString(1, code.trim());
      ResultSet rs = ps.executeQuery();
      return rs.next() ? rs.getString(1) : "";
    }
  }
}
