-- Tables of one company data database acount<code> (file 27 ships as acount27), with the single rows the
-- program expects. No database name here: mysql acount27 < install/acount.sql, or run as one
-- multi-statement string over JDBC. Re-runnable: existing tables and rows are kept.
-- Dates are Persian 'yyyy/mm/dd' strings; account codes are 'kkkk mmmm tttt'. Columns default to '' or 0,
-- so inserts that name only some columns work. Scratch tables the program creates and drops itself
-- (tempx, temp_kar, for_shakhs, kalaha, ...) are not here, nor asnad.new_sanadno, which the renumbering
-- tool adds and drops.
ALTER DATABASE CHARACTER SET utf8mb4 COLLATE utf8mb4_persian_ci;

CREATE TABLE IF NOT EXISTS ajza (
  kala_hes VARCHAR(20) DEFAULT '', az_hes VARCHAR(20) DEFAULT '', az_name VARCHAR(100) DEFAULT '',
  tedad DECIMAL(20,3) DEFAULT 0, vahed VARCHAR(100) DEFAULT '', fi DECIMAL(20,3) DEFAULT 0,
  mablagh DECIMAL(20,3) DEFAULT 0
);
CREATE TABLE IF NOT EXISTS anva (
  kol INT DEFAULT 0, moin INT DEFAULT 0, taf INT DEFAULT 0, name VARCHAR(100) DEFAULT '', fi DECIMAL(20,3) DEFAULT 0
);
CREATE TABLE IF NOT EXISTS asnad (
  sanadno INT DEFAULT 0, articlno FLOAT DEFAULT 0, tarykh CHAR(10) DEFAULT '', mab_bes DECIMAL(20,3) DEFAULT 0,
  mab_bed DECIMAL(20,3) DEFAULT 0, hesabno VARCHAR(20) DEFAULT '', hes_name VARCHAR(100) DEFAULT '',
  kol_name VARCHAR(100) DEFAULT '', moin_name VARCHAR(100) DEFAULT '', taf_name VARCHAR(100) DEFAULT '',
  lock_snd VARCHAR(10) DEFAULT '', tike VARCHAR(10) DEFAULT '', upd VARCHAR(10) DEFAULT '',
  sharh VARCHAR(300) DEFAULT '', tasv1 VARCHAR(10) DEFAULT '', tasv2 VARCHAR(10) DEFAULT '',
  tasv3 VARCHAR(10) DEFAULT '', tasv4 VARCHAR(10) DEFAULT '', tasv5 VARCHAR(10) DEFAULT '', old_sanadno INT DEFAULT 0,
  user_nam VARCHAR(100) DEFAULT '', user_date CHAR(10) DEFAULT '', row_id INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS bank (
  code INT DEFAULT 0, name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS barnameh (
  row_id INT NOT NULL AUTO_INCREMENT, bar_date CHAR(10) DEFAULT '', bar_no VARCHAR(100) DEFAULT '',
  barbari VARCHAR(100) DEFAULT '', barbari_sanad INT DEFAULT 0, car_no VARCHAR(100) DEFAULT '', factno INT DEFAULT 0,
  mablagh DECIMAL(20,3) DEFAULT 0, noe INT DEFAULT 0, row INT DEFAULT 0, vazn DECIMAL(20,3) DEFAULT 0,
  PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS bforosh (
  factno INT DEFAULT 0, ofactno INT DEFAULT 0, sanadno INT DEFAULT 0, new_san INT DEFAULT 0,
  factdate CHAR(10) DEFAULT '', saheb_hes VARCHAR(20) DEFAULT '', saheb_nam VARCHAR(100) DEFAULT '',
  visit_hes VARCHAR(20) DEFAULT '', visit_nam VARCHAR(100) DEFAULT '', kala_hes VARCHAR(20) DEFAULT '',
  kala_nam VARCHAR(100) DEFAULT '', tedad DECIMAL(20,3) DEFAULT 0, fi DECIMAL(20,3) DEFAULT 0,
  mablagh DECIMAL(20,3) DEFAULT 0, bon_code INT DEFAULT 0, bon_name VARCHAR(100) DEFAULT '',
  haml_shod DECIMAL(20,3) DEFAULT 0, haml_nash DECIMAL(20,3) DEFAULT 0, cash DECIMAL(20,3) DEFAULT 0,
  dar_avarez INT DEFAULT 0, avarez DECIMAL(20,3) DEFAULT 0, dar_takhfif INT DEFAULT 0, takhfif DECIMAL(20,3) DEFAULT 0,
  tot_mab DECIMAL(20,3) DEFAULT 0, tot_ted DECIMAL(20,3) DEFAULT 0, havale VARCHAR(100) DEFAULT '',
  mohlat CHAR(10) DEFAULT '', mount_chk INT DEFAULT 0, tasv_date CHAR(10) DEFAULT '', tasv_mab DECIMAL(20,3) DEFAULT 0,
  tasv VARCHAR(10) DEFAULT '', noe_factor VARCHAR(100) DEFAULT '', party INT DEFAULT 0, amany TINYINT(1) DEFAULT 0,
  molahezat VARCHAR(100) DEFAULT '', tik VARCHAR(10) DEFAULT '', user_date CHAR(10) DEFAULT '',
  user_nam VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS bkharid (
  factno INT DEFAULT 0, sanadno INT DEFAULT 0, new_san INT DEFAULT 0, factdate CHAR(10) DEFAULT '',
  saheb_hes VARCHAR(20) DEFAULT '', saheb_nam VARCHAR(100) DEFAULT '', visit_hes VARCHAR(20) DEFAULT '',
  visit_nam VARCHAR(100) DEFAULT '', kala_hes VARCHAR(20) DEFAULT '', kala_nam VARCHAR(100) DEFAULT '',
  tedad DECIMAL(20,3) DEFAULT 0, fi DECIMAL(20,3) DEFAULT 0, mablagh DECIMAL(20,3) DEFAULT 0, bon_code INT DEFAULT 0,
  bon_name VARCHAR(100) DEFAULT '', haml_shod DECIMAL(20,3) DEFAULT 0, haml_nash DECIMAL(20,3) DEFAULT 0,
  cash DECIMAL(20,3) DEFAULT 0, dar_avarez INT DEFAULT 0, avarez DECIMAL(20,3) DEFAULT 0, dar_takhfif INT DEFAULT 0,
  takhfif DECIMAL(20,3) DEFAULT 0, tot_mab DECIMAL(20,3) DEFAULT 0, tot_ted DECIMAL(20,3) DEFAULT 0,
  havale VARCHAR(100) DEFAULT '', mohlat CHAR(10) DEFAULT '', mount_chk INT DEFAULT 0, tasv_date CHAR(10) DEFAULT '',
  tasv_mab DECIMAL(20,3) DEFAULT 0, tasv VARCHAR(10) DEFAULT '', noe_factor VARCHAR(100) DEFAULT '', party INT DEFAULT 0,
  amany TINYINT(1) DEFAULT 0, tik VARCHAR(10) DEFAULT '', user_date CHAR(10) DEFAULT '',
  user_nam VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS chah (
  code INT DEFAULT 0, name VARCHAR(100) DEFAULT '', debi VARCHAR(100) DEFAULT '', mojavez VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS cheq (
  radif INT DEFAULT 0, current_no DECIMAL(20,3) DEFAULT 0, last_no DECIMAL(20,3) DEFAULT 0,
  first_no DECIMAL(20,3) DEFAULT 0, bank_nam VARCHAR(100) DEFAULT '', hesab_no VARCHAR(100) DEFAULT '',
  bank_cod VARCHAR(20) DEFAULT '', tik VARCHAR(10) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS clip_board (
  name VARCHAR(100) DEFAULT '', kol INT DEFAULT 0, moin INT DEFAULT 0, taf INT DEFAULT 0,
  mab_bes DECIMAL(20,3) DEFAULT 0, mab_bed DECIMAL(20,3) DEFAULT 0
);
CREATE TABLE IF NOT EXISTS daryaft (
  sanad_san INT DEFAULT 0, sanad_nazd INT DEFAULT 0, sanad_bank INT DEFAULT 0, sanad_bar INT DEFAULT 0,
  sanad_mar INT DEFAULT 0, sanad_kha INT DEFAULT 0, factno INT DEFAULT 0, factdate CHAR(10) DEFAULT '',
  vaziat_cod INT DEFAULT 0, vaziat VARCHAR(100) DEFAULT '', radif INT DEFAULT 0, sader_code VARCHAR(20) DEFAULT '',
  sader_name VARCHAR(100) DEFAULT '', sodor CHAR(10) DEFAULT '', sarresid CHAR(10) DEFAULT '',
  sandogh_code VARCHAR(20) DEFAULT '', sandogh_name VARCHAR(100) DEFAULT '', daryaft_code VARCHAR(20) DEFAULT '',
  daryaft_name VARCHAR(100) DEFAULT '', kharj_code VARCHAR(20) DEFAULT '', kharj_name VARCHAR(100) DEFAULT '',
  nazd_code VARCHAR(20) DEFAULT '', nazd_name VARCHAR(100) DEFAULT '', barg_code VARCHAR(20) DEFAULT '',
  barg_name VARCHAR(100) DEFAULT '', bank_code VARCHAR(20) DEFAULT '', bank_name VARCHAR(100) DEFAULT '',
  hesab_no VARCHAR(100) DEFAULT '', sh_check DECIMAL(20,3) DEFAULT 0, name_bank VARCHAR(100) DEFAULT '',
  mablagh DECIMAL(20,3) DEFAULT 0, sharh VARCHAR(300) DEFAULT '', ostan VARCHAR(100) DEFAULT '',
  shahrestan VARCHAR(100) DEFAULT '', chap VARCHAR(10) DEFAULT '', tike VARCHAR(10) DEFAULT '',
  tagir VARCHAR(10) DEFAULT '', row_id INT NOT NULL AUTO_INCREMENT, PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS enteghal (
  factno INT DEFAULT 0, factdate CHAR(10) DEFAULT '', sanad_kala INT DEFAULT 0, tik VARCHAR(10) DEFAULT '',
  sanad_hazine INT DEFAULT 0, mab_hazine DECIMAL(20,3) DEFAULT 0, az_hes VARCHAR(20) DEFAULT '',
  az_nam VARCHAR(100) DEFAULT '', az_bon_code INT DEFAULT 0, az_bon_name VARCHAR(100) DEFAULT '',
  be_hes VARCHAR(20) DEFAULT '', be_nam VARCHAR(100) DEFAULT '', be_bon_code INT DEFAULT 0,
  be_bon_name VARCHAR(100) DEFAULT '', tedad DECIMAL(20,3) DEFAULT 0, fi DECIMAL(20,3) DEFAULT 0,
  mablagh DECIMAL(20,3) DEFAULT 0, tot_ted DECIMAL(20,3) DEFAULT 0, tot_mab DECIMAL(20,3) DEFAULT 0,
  tasv VARCHAR(10) DEFAULT '', hes_bon VARCHAR(20) DEFAULT '', paskeraye DECIMAL(20,3) DEFAULT 0,
  kharj DECIMAL(20,3) DEFAULT 0, san_bon INT DEFAULT 0, user_date CHAR(10) DEFAULT '', user_nam VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS fal_name (
  code INT DEFAULT 0, name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS fal_riz (
  code INT DEFAULT 0, kala_hes VARCHAR(20) DEFAULT '', kala_name VARCHAR(100) DEFAULT '', tedad DECIMAL(20,3) DEFAULT 0,
  fi DECIMAL(20,3) DEFAULT 0
);
CREATE TABLE IF NOT EXISTS for_d_for (
  bon_code INT DEFAULT 0, bon_name VARCHAR(100) DEFAULT '', factno INT DEFAULT 0, haml DECIMAL(20,3) DEFAULT 0,
  kala_hes VARCHAR(20) DEFAULT '', kala_name VARCHAR(100) DEFAULT '', khoroj DECIMAL(20,3) DEFAULT 0,
  mandeh DECIMAL(20,3) DEFAULT 0, sod_zian DECIMAL(20,3) DEFAULT 0, vorod DECIMAL(20,3) DEFAULT 0
);
CREATE TABLE IF NOT EXISTS forosh (
  factno INT DEFAULT 0, ofactno INT DEFAULT 0, sanadno INT DEFAULT 0, new_san INT DEFAULT 0,
  factdate CHAR(10) DEFAULT '', saheb_hes VARCHAR(20) DEFAULT '', saheb_nam VARCHAR(100) DEFAULT '',
  visit_hes VARCHAR(20) DEFAULT '', visit_nam VARCHAR(100) DEFAULT '', kala_hes VARCHAR(20) DEFAULT '',
  kala_nam VARCHAR(100) DEFAULT '', tedad DECIMAL(20,3) DEFAULT 0, fi DECIMAL(20,3) DEFAULT 0,
  mablagh DECIMAL(20,3) DEFAULT 0, bon_code INT DEFAULT 0, bon_name VARCHAR(100) DEFAULT '',
  haml_shod DECIMAL(20,3) DEFAULT 0, haml_nash DECIMAL(20,3) DEFAULT 0, cash DECIMAL(20,3) DEFAULT 0,
  dar_avarez INT DEFAULT 0, avarez DECIMAL(20,3) DEFAULT 0, dar_takhfif INT DEFAULT 0, takhfif DECIMAL(20,3) DEFAULT 0,
  tot_mab DECIMAL(20,3) DEFAULT 0, tot_ted DECIMAL(20,3) DEFAULT 0, havale VARCHAR(100) DEFAULT '',
  mohlat CHAR(10) DEFAULT '', mount_chk INT DEFAULT 0, tasv_date CHAR(10) DEFAULT '', tasv_mab DECIMAL(20,3) DEFAULT 0,
  tasv VARCHAR(10) DEFAULT '', noe_factor VARCHAR(100) DEFAULT '', party INT DEFAULT 0,
  haml_tavasot VARCHAR(100) DEFAULT '', barbari VARCHAR(100) DEFAULT '', ojrat DECIMAL(20,3) DEFAULT 0,
  maghsad VARCHAR(100) DEFAULT '', amany TINYINT(1) DEFAULT 0, kasri DECIMAL(20,3) DEFAULT 0,
  mab_kasri DECIMAL(20,3) DEFAULT 0, tik VARCHAR(10) DEFAULT '', user_date CHAR(10) DEFAULT '',
  user_nam VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS pish_for LIKE forosh;
CREATE TABLE IF NOT EXISTS goroh (
  code INT DEFAULT 0, name VARCHAR(100) DEFAULT '', base_income DECIMAL(20,3) DEFAULT 0, day_long INT DEFAULT 0,
  jar_gheibat INT DEFAULT 0, jar_kasr INT DEFAULT 0, jar_takhir INT DEFAULT 0, khar_bar INT DEFAULT 0,
  maskan INT DEFAULT 0, mozd_ezaf INT DEFAULT 0, mozd_mamor INT DEFAULT 0, olad INT DEFAULT 0, sayer INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS goroh_kala (
  row_id INT NOT NULL AUTO_INCREMENT, code INT DEFAULT 0, name VARCHAR(100) DEFAULT '', dar_goroh_ejra FLOAT DEFAULT 0,
  dar_khadamat FLOAT DEFAULT 0, dar_komision FLOAT DEFAULT 0, dar_makharej FLOAT DEFAULT 0,
  dar_maliyat_alal FLOAT DEFAULT 0, dar_maliyat_motealeg FLOAT DEFAULT 0, dar_moanenat FLOAT DEFAULT 0,
  dar_sahamdar FLOAT DEFAULT 0, dar_sod_amal FLOAT DEFAULT 0, dar_sod_mosharekat FLOAT DEFAULT 0,
  dar_sod_sarmaye FLOAT DEFAULT 0, sar_goroh_ejra VARCHAR(100) DEFAULT '', sar_komision VARCHAR(100) DEFAULT '',
  sar_maliyat_alal VARCHAR(100) DEFAULT '', sar_maliyat_motealeg VARCHAR(100) DEFAULT '',
  sar_moanenat VARCHAR(100) DEFAULT '', sar_sahamdar VARCHAR(100) DEFAULT '', sar_sod_ziyan VARCHAR(100) DEFAULT '',
  sarfal_andokhte VARCHAR(100) DEFAULT '', sarfal_khadamat VARCHAR(100) DEFAULT '',
  sarfasl__makharej VARCHAR(100) DEFAULT '', sarfasl_sod_amal VARCHAR(100) DEFAULT '',
  sarfasl_sod_mosharekat VARCHAR(100) DEFAULT '', sarfasl_sod_sarmaye VARCHAR(100) DEFAULT '', PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS haml_photo (
  row_id INT NOT NULL AUTO_INCREMENT, factno INT DEFAULT 0, kol INT DEFAULT 0, noe_file VARCHAR(100) DEFAULT '',
  photo LONGBLOB, scan_nom INT DEFAULT 0, PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS hesab (
  kol INT DEFAULT 0, moin INT DEFAULT 0, taf INT DEFAULT 0, name VARCHAR(100) DEFAULT '', vahed VARCHAR(100) DEFAULT '',
  mojodi FLOAT DEFAULT 0, kharid FLOAT DEFAULT 0, forosh FLOAT DEFAULT 0, adr VARCHAR(255) DEFAULT '',
  tel VARCHAR(100) DEFAULT '', fax VARCHAR(100) DEFAULT '', sod_zian VARCHAR(100) DEFAULT '', goroh INT DEFAULT 0,
  goroh_kala INT DEFAULT 0, ostan VARCHAR(100) DEFAULT '', shahr VARCHAR(100) DEFAULT '', for_code INT DEFAULT 0,
  for_name VARCHAR(100) DEFAULT '', mab_bes DECIMAL(20,3) DEFAULT 0, mab_bed DECIMAL(20,3) DEFAULT 0,
  mand_bes DECIMAL(20,3) DEFAULT 0, mand_bed DECIMAL(20,3) DEFAULT 0, barname INT DEFAULT 0, dolar FLOAT DEFAULT 0,
  fani_code VARCHAR(20) DEFAULT '', feshar VARCHAR(100) DEFAULT '', fi1 DECIMAL(20,3) DEFAULT 0,
  fi2 DECIMAL(20,3) DEFAULT 0, fi3 DECIMAL(20,3) DEFAULT 0, fi4 DECIMAL(20,3) DEFAULT 0, fi5 DECIMAL(20,3) DEFAULT 0,
  fi6 DECIMAL(20,3) DEFAULT 0, fi7 DECIMAL(20,3) DEFAULT 0, fi8 DECIMAL(20,3) DEFAULT 0, fi9 DECIMAL(20,3) DEFAULT 0,
  fi10 DECIMAL(20,3) DEFAULT 0, hazine INT DEFAULT 0, masraf_ab FLOAT DEFAULT 0, mojry_code INT DEFAULT 0,
  mojry_name VARCHAR(100) DEFAULT '', name1 VARCHAR(100) DEFAULT '', name2 VARCHAR(100) DEFAULT '',
  name3 VARCHAR(100) DEFAULT '', name4 VARCHAR(100) DEFAULT '', name5 VARCHAR(100) DEFAULT '',
  name6 VARCHAR(100) DEFAULT '', name7 VARCHAR(100) DEFAULT '', name8 VARCHAR(100) DEFAULT '',
  name9 VARCHAR(100) DEFAULT '', name10 VARCHAR(100) DEFAULT '', o_mojodi INT DEFAULT 0, photo LONGBLOB,
  sabt_seltetor VARCHAR(100) DEFAULT '', zamen_name VARCHAR(100) DEFAULT '', zamenx_name VARCHAR(100) DEFAULT '',
  row_id INT NOT NULL AUTO_INCREMENT, PRIMARY KEY (kol,moin,taf), UNIQUE KEY (row_id)
);
CREATE TABLE IF NOT EXISTS holiday (
  name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS jary (
  noe VARCHAR(100) DEFAULT '', bank VARCHAR(100) DEFAULT '', saheb_nam VARCHAR(100) DEFAULT '',
  sh_hesab VARCHAR(100) DEFAULT '', shobe_cod VARCHAR(20) DEFAULT '', shobe_nam VARCHAR(100) DEFAULT '',
  tel VARCHAR(100) DEFAULT '', adr VARCHAR(255) DEFAULT '', nazd_code VARCHAR(20) DEFAULT '',
  nazd_name VARCHAR(100) DEFAULT '', bank_code VARCHAR(20) DEFAULT '', bank_name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS kala (
  kala_code VARCHAR(20) DEFAULT '', kala_name VARCHAR(100) DEFAULT '', fi_kharid DECIMAL(20,3) DEFAULT 0
);
CREATE TABLE IF NOT EXISTS kharid (
  factno INT DEFAULT 0, sanadno INT DEFAULT 0, new_san INT DEFAULT 0, factdate CHAR(10) DEFAULT '',
  saheb_hes VARCHAR(20) DEFAULT '', saheb_nam VARCHAR(100) DEFAULT '', visit_hes VARCHAR(20) DEFAULT '',
  visit_nam VARCHAR(100) DEFAULT '', kala_hes VARCHAR(20) DEFAULT '', kala_nam VARCHAR(100) DEFAULT '',
  tedad DECIMAL(20,3) DEFAULT 0, fi DECIMAL(20,3) DEFAULT 0, mablagh DECIMAL(20,3) DEFAULT 0, bon_code INT DEFAULT 0,
  bon_name VARCHAR(100) DEFAULT '', haml_shod DECIMAL(20,3) DEFAULT 0, haml_nash DECIMAL(20,3) DEFAULT 0,
  cash DECIMAL(20,3) DEFAULT 0, dar_avarez INT DEFAULT 0, avarez DECIMAL(20,3) DEFAULT 0, dar_takhfif INT DEFAULT 0,
  takhfif DECIMAL(20,3) DEFAULT 0, tot_mab DECIMAL(20,3) DEFAULT 0, tot_ted DECIMAL(20,3) DEFAULT 0,
  havale VARCHAR(100) DEFAULT '', mohlat CHAR(10) DEFAULT '', mount_chk INT DEFAULT 0, tasv_date CHAR(10) DEFAULT '',
  tasv_mab DECIMAL(20,3) DEFAULT 0, tasv VARCHAR(10) DEFAULT '', noe_factor VARCHAR(100) DEFAULT '', party INT DEFAULT 0,
  amany TINYINT(1) DEFAULT 0, molahezat VARCHAR(100) DEFAULT '', tik VARCHAR(10) DEFAULT '',
  user_date CHAR(10) DEFAULT '', user_nam VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS kharid_kh_parts (
  row_id INT NOT NULL AUTO_INCREMENT, arzi DECIMAL(20,3) DEFAULT 0, factno INT DEFAULT 0,
  meghdar VARCHAR(100) DEFAULT '', nameh_date CHAR(10) DEFAULT '', riyal DECIMAL(20,3) DEFAULT 0,
  saheb_hes VARCHAR(20) DEFAULT '', saheb_nam VARCHAR(100) DEFAULT '', tarkhis_hes VARCHAR(20) DEFAULT '',
  tarkhis_nam VARCHAR(100) DEFAULT '', PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS kharid_kha (
  factno INT DEFAULT 0, sanadno INT DEFAULT 0, factdate CHAR(10) DEFAULT '', saheb_hes VARCHAR(20) DEFAULT '',
  saheb_nam VARCHAR(100) DEFAULT '', good_hes VARCHAR(20) DEFAULT '', good_nam VARCHAR(100) DEFAULT '',
  meghdar VARCHAR(100) DEFAULT '', vahed VARCHAR(100) DEFAULT '', arzi DECIMAL(20,3) DEFAULT 0,
  noe_arz VARCHAR(100) DEFAULT '', riyal DECIMAL(20,3) DEFAULT 0, par_date CHAR(10) DEFAULT '',
  Country VARCHAR(100) DEFAULT '', City VARCHAR(100) DEFAULT '', Departure VARCHAR(100) DEFAULT '',
  arrival VARCHAR(100) DEFAULT '', be_bandar VARCHAR(100) DEFAULT '', fact_no VARCHAR(100) DEFAULT '',
  Contin VARCHAR(100) DEFAULT '', fi_tarkhis DECIMAL(20,3) DEFAULT 0, tarkhis DECIMAL(20,3) DEFAULT 0,
  seltetor VARCHAR(100) DEFAULT '', kala_hes VARCHAR(20) DEFAULT '', kala_nam VARCHAR(100) DEFAULT '',
  tedad DECIMAL(20,3) DEFAULT 0, bon_code INT DEFAULT 0, bon_name VARCHAR(100) DEFAULT '',
  goroh_hes VARCHAR(20) DEFAULT '', jam_forosh DECIMAL(20,3) DEFAULT 0, jam_hazine DECIMAL(20,3) DEFAULT 0,
  jam_kharid DECIMAL(20,3) DEFAULT 0, jam_maliyat DECIMAL(20,3) DEFAULT 0, moavenat_hes VARCHAR(20) DEFAULT '',
  mohlat CHAR(10) DEFAULT '', nameh_date CHAR(10) DEFAULT '', rasmi_norasmi VARCHAR(100) DEFAULT '',
  row_id_parts INT DEFAULT 0, sahamdar_hes VARCHAR(20) DEFAULT '', sanad_eslahe_enteghal INT DEFAULT 0,
  sanad_mix INT DEFAULT 0, sanad_mix_date CHAR(10) DEFAULT '', sanad_sod INT DEFAULT 0, sod_zian DECIMAL(20,3) DEFAULT 0,
  tafavot_arzesh_afzode DECIMAL(20,3) DEFAULT 0, tarkhis_cod VARCHAR(20) DEFAULT '', tarkhis_nam VARCHAR(100) DEFAULT '',
  user_date CHAR(10) DEFAULT '', user_nam VARCHAR(100) DEFAULT '', row_id INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS moj_bon (
  kala_hes VARCHAR(20) DEFAULT '', kala_name VARCHAR(100) DEFAULT '', bon_code INT DEFAULT 0,
  bon_name VARCHAR(100) DEFAULT '', tedad DECIMAL(20,3) DEFAULT 0, fi DECIMAL(20,3) DEFAULT 0,
  row_id INT NOT NULL AUTO_INCREMENT, PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS mojry (
  code INT DEFAULT 0, name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS ostan (
  name VARCHAR(100) DEFAULT '', tedad DECIMAL(20,3) DEFAULT 0, mablagh DECIMAL(20,3) DEFAULT 0,
  barname DECIMAL(20,3) DEFAULT 0, kasri DECIMAL(20,3) DEFAULT 0, code VARCHAR(20) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS parameters (
  kalaha VARCHAR(100) DEFAULT '', asnad_dar VARCHAR(100) DEFAULT '', asnad_par VARCHAR(100) DEFAULT '',
  nazd_bank VARCHAR(100) DEFAULT '', bank VARCHAR(100) DEFAULT '', chk_bar VARCHAR(100) DEFAULT '',
  sandogh VARCHAR(100) DEFAULT '', takhfif_kh VARCHAR(100) DEFAULT '', takhfif_fo VARCHAR(100) DEFAULT '',
  noe_fi INT DEFAULT 0, format_forosh INT DEFAULT 0, vasete VARCHAR(100) DEFAULT '', avarez VARCHAR(100) DEFAULT '',
  dar_avarez VARCHAR(100) DEFAULT '', dar_sod VARCHAR(100) DEFAULT '', sodor_sanad TINYINT(1) DEFAULT 0,
  multy_anbar TINYINT(1) DEFAULT 0, tolid_sanaty TINYINT(1) DEFAULT 0, form_sanad TINYINT(1) DEFAULT 0,
  hazine_hogog VARCHAR(100) DEFAULT '', ashkhas VARCHAR(100) DEFAULT '', kala_varedat VARCHAR(100) DEFAULT '',
  aval_dore VARCHAR(100) DEFAULT '', kol_ha VARCHAR(255) DEFAULT '', kala_goshayesh VARCHAR(100) DEFAULT '',
  baravat_par_chk_no INT DEFAULT 0, commer VARCHAR(100) DEFAULT '', cond_daftar VARCHAR(255) DEFAULT '',
  file_explorer_path VARCHAR(255) DEFAULT '', kala_varedat_2_last VARCHAR(100) DEFAULT '',
  kala_varedat_x_last VARCHAR(100) DEFAULT '', kala_varedat_y_last VARCHAR(100) DEFAULT '',
  last_for VARCHAR(100) DEFAULT '', mazrae INT DEFAULT 0, noe_printer INT DEFAULT 0, noe_tarkhis INT DEFAULT 0,
  noe_tarykh INT DEFAULT 0, prevent_kol VARCHAR(255) DEFAULT '', proforma VARCHAR(100) DEFAULT '',
  show_ine_kolha VARCHAR(255) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS pardakht (
  sanad_san INT DEFAULT 0, sanad_bank INT DEFAULT 0, vaziat_cod INT DEFAULT 0, vaziat VARCHAR(100) DEFAULT '',
  radif INT DEFAULT 0, girandeh_code VARCHAR(20) DEFAULT '', girandeh_name VARCHAR(100) DEFAULT '',
  sodor CHAR(10) DEFAULT '', sarresid CHAR(10) DEFAULT '', factdate CHAR(10) DEFAULT '',
  pardakht_code VARCHAR(20) DEFAULT '', pardakht_name VARCHAR(100) DEFAULT '', bank_code VARCHAR(20) DEFAULT '',
  bank_name VARCHAR(100) DEFAULT '', hesab_no VARCHAR(100) DEFAULT '', daste INT DEFAULT 0,
  sh_check DECIMAL(20,3) DEFAULT 0, mablagh DECIMAL(20,3) DEFAULT 0, sharh VARCHAR(300) DEFAULT '',
  tike VARCHAR(10) DEFAULT '', tagir VARCHAR(10) DEFAULT '', emza_meli_code VARCHAR(20) DEFAULT '',
  gir_meli_code VARCHAR(20) DEFAULT '', gir_noe_code_shenasai INT DEFAULT 0, ir VARCHAR(100) DEFAULT '',
  name_famil VARCHAR(100) DEFAULT '', sayad_shenase VARCHAR(100) DEFAULT '', seri_chk VARCHAR(100) DEFAULT '',
  sharh_bank INT DEFAULT 0, sharh_chap VARCHAR(100) DEFAULT '', shom VARCHAR(100) DEFAULT '',
  row_id INT NOT NULL AUTO_INCREMENT, PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS password (
  asli VARCHAR(100) DEFAULT '', hesabdar VARCHAR(100) DEFAULT '', bazargani_khreji VARCHAR(100) DEFAULT '',
  bazargani_dakheli VARCHAR(100) DEFAULT '', tarkhis VARCHAR(100) DEFAULT '', khazaneh_dar VARCHAR(100) DEFAULT '',
  anbardar VARCHAR(100) DEFAULT '', seler VARCHAR(100) DEFAULT '', gozaresh VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS personel (
  code_gor INT DEFAULT 0, sal INT DEFAULT 0, mah INT DEFAULT 0, hes_code VARCHAR(20) DEFAULT '',
  hes_name VARCHAR(100) DEFAULT '', sanadno INT DEFAULT 0, tike VARCHAR(10) DEFAULT '', jam DECIMAL(20,3) DEFAULT 0,
  ezaf_kar FLOAT DEFAULT 0, gheibat FLOAT DEFAULT 0, karkard FLOAT DEFAULT 0, kasr_kar FLOAT DEFAULT 0,
  mamoryat FLOAT DEFAULT 0, mor_esteh FLOAT DEFAULT 0, mor_estel FLOAT DEFAULT 0, padash FLOAT DEFAULT 0,
  takhir FLOAT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS proform (
  row_id INT NOT NULL AUTO_INCREMENT, arrival VARCHAR(100) DEFAULT '', arzi DECIMAL(20,3) DEFAULT 0,
  barbari_sanad INT DEFAULT 0, be_bandar VARCHAR(100) DEFAULT '', bl_date CHAR(10) DEFAULT '', bl_no INT DEFAULT 0,
  bl_place VARCHAR(100) DEFAULT '', bon_code INT DEFAULT 0, bon_name VARCHAR(100) DEFAULT '',
  City VARCHAR(100) DEFAULT '', commer_id VARCHAR(100) DEFAULT '', Contin VARCHAR(100) DEFAULT '',
  Country VARCHAR(100) DEFAULT '', fact_no VARCHAR(100) DEFAULT '', factdate CHAR(10) DEFAULT '', factno INT DEFAULT 0,
  fi DECIMAL(20,3) DEFAULT 0, fi_tarkhis DECIMAL(20,3) DEFAULT 0, form_kharid INT DEFAULT 0,
  good_nam VARCHAR(100) DEFAULT '', gor_bank INT DEFAULT 0, gor_cod INT DEFAULT 0, gor_nam VARCHAR(100) DEFAULT '',
  goroh_hes VARCHAR(20) DEFAULT '', gross DECIMAL(20,3) DEFAULT 0, haml_date CHAR(10) DEFAULT '',
  haml_factno VARCHAR(100) DEFAULT '', haml_hes VARCHAR(20) DEFAULT '', haml_kala_hes VARCHAR(20) DEFAULT '',
  haml_mab DECIMAL(20,3) DEFAULT 0, haml_sanad INT DEFAULT 0, inv_date CHAR(10) DEFAULT '',
  inv_no VARCHAR(100) DEFAULT '', kala_nam VARCHAR(100) DEFAULT '', kol INT DEFAULT 0, kol_mab DECIMAL(20,3) DEFAULT 0,
  kol_ted DECIMAL(20,3) DEFAULT 0, kol_vazn DECIMAL(20,3) DEFAULT 0, mabda VARCHAR(100) DEFAULT '',
  mablagh DECIMAL(20,3) DEFAULT 0, maghsad VARCHAR(100) DEFAULT '', meghdar VARCHAR(100) DEFAULT '',
  moavenat_hes VARCHAR(20) DEFAULT '', moin_name VARCHAR(100) DEFAULT '', name VARCHAR(100) DEFAULT '',
  namebank_mablagh DECIMAL(20,3) DEFAULT 0, namebank_nameh_bank_date CHAR(10) DEFAULT '',
  namebank_noe_pol VARCHAR(100) DEFAULT '', nameh_date CHAR(10) DEFAULT '', noe_arz VARCHAR(100) DEFAULT '',
  noe_bank INT DEFAULT 0, noe_pol VARCHAR(100) DEFAULT '', par_date CHAR(10) DEFAULT '',
  parvandeh_no VARCHAR(100) DEFAULT '', pattern VARCHAR(100) DEFAULT '', prime_key VARCHAR(100) DEFAULT '',
  remain_mab DECIMAL(20,3) DEFAULT 0, remain_ted DECIMAL(20,3) DEFAULT 0, remain_vazn DECIMAL(20,3) DEFAULT 0,
  riyal DECIMAL(20,3) DEFAULT 0, row_id_parts INT DEFAULT 0, sabtsefaresh_bank_name VARCHAR(100) DEFAULT '',
  sabtsefaresh_eftet_date CHAR(10) DEFAULT '', sabtsefaresh_enghez_date CHAR(10) DEFAULT '',
  sabtsefaresh_haz_dampez DECIMAL(20,3) DEFAULT 0, sabtsefaresh_haz_haml DECIMAL(20,3) DEFAULT 0,
  sabtsefaresh_karmozd DECIMAL(20,3) DEFAULT 0, sabtsefaresh_karmozd_all VARCHAR(100) DEFAULT '',
  sabtsefaresh_seltetor_no VARCHAR(100) DEFAULT '', sabtsefaresh_shobe VARCHAR(100) DEFAULT '',
  sahamdar_hes VARCHAR(20) DEFAULT '', saheb_hes VARCHAR(20) DEFAULT '', saheb_nam VARCHAR(100) DEFAULT '',
  sar_gor_cod INT DEFAULT 0, sar_gor_nam VARCHAR(100) DEFAULT '', seltetor VARCHAR(100) DEFAULT '',
  takhsisarz_date CHAR(10) DEFAULT '', takhsisarz_engheza_date CHAR(10) DEFAULT '',
  takhsisarz_karmozd_date CHAR(10) DEFAULT '', takhsisarz_karmozd_mab DECIMAL(20,3) DEFAULT 0,
  takhsisarz_mablagh DECIMAL(20,3) DEFAULT 0, takhsisarz_noe_pol VARCHAR(100) DEFAULT '',
  tarkhis DECIMAL(20,3) DEFAULT 0, tarkhis_cod VARCHAR(20) DEFAULT '', tarkhis_date CHAR(10) DEFAULT '',
  tarkhis_factno VARCHAR(100) DEFAULT '', tarkhis_hes VARCHAR(20) DEFAULT '', tarkhis_kala_hes VARCHAR(20) DEFAULT '',
  tarkhis_mab DECIMAL(20,3) DEFAULT 0, tarkhis_nam VARCHAR(100) DEFAULT '', tarkhis_sanad INT DEFAULT 0,
  tedad DECIMAL(20,3) DEFAULT 0, tot_mab DECIMAL(20,3) DEFAULT 0, tot_mandeh DECIMAL(20,3) DEFAULT 0,
  tot_pay DECIMAL(20,3) DEFAULT 0, tot_ted DECIMAL(20,3) DEFAULT 0, tot_vazn DECIMAL(20,3) DEFAULT 0,
  vahed VARCHAR(100) DEFAULT '', vaset VARCHAR(100) DEFAULT '', vaz INT DEFAULT 0, vazn DECIMAL(20,3) DEFAULT 0,
  PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS proform_bank (
  row_id INT NOT NULL AUTO_INCREMENT, date_ersal_be_saraf CHAR(10) DEFAULT '', date_mab CHAR(10) DEFAULT '',
  factno INT DEFAULT 0, karmozd_arz DECIMAL(20,3) DEFAULT 0, karmozd_riyal DECIMAL(20,3) DEFAULT 0,
  karmozd_saraf DECIMAL(20,3) DEFAULT 0, kol INT DEFAULT 0, mab_arz DECIMAL(20,3) DEFAULT 0,
  mab_riyal DECIMAL(20,3) DEFAULT 0, masdod_date CHAR(10) DEFAULT '', nameh_bank_date CHAR(10) DEFAULT '',
  noe_arz VARCHAR(100) DEFAULT '', part_no INT DEFAULT 0, PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS proform_photo (
  row_id INT NOT NULL AUTO_INCREMENT, factno INT DEFAULT 0, kharej_dakhel INT DEFAULT 0, kol INT DEFAULT 0,
  name VARCHAR(100) DEFAULT '', noe_file VARCHAR(100) DEFAULT '', part_no INT DEFAULT 0, photo LONGBLOB,
  read_photo VARCHAR(100) DEFAULT '', scan_nom INT DEFAULT 0, write_photo VARCHAR(100) DEFAULT '', PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS proform_saraf (
  row_id INT NOT NULL AUTO_INCREMENT, factno INT DEFAULT 0, karmozd_mab DECIMAL(20,3) DEFAULT 0,
  karmozd_mab_riyal DECIMAL(20,3) DEFAULT 0, kharid_date CHAR(10) DEFAULT '', kol INT DEFAULT 0,
  mab_arz DECIMAL(20,3) DEFAULT 0, mab_riyal DECIMAL(20,3) DEFAULT 0, nerkh_khard DECIMAL(20,3) DEFAULT 0,
  noe_arz VARCHAR(100) DEFAULT '', pardakht_date CHAR(10) DEFAULT '', part_no INT DEFAULT 0,
  saraf_name VARCHAR(100) DEFAULT '', sarresid_tahod_saraf CHAR(10) DEFAULT '', PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS ras (
  radif INT DEFAULT 0, sodor CHAR(10) DEFAULT '', sarresid CHAR(10) DEFAULT '', mablagh DECIMAL(20,3) DEFAULT 0,
  roz INT DEFAULT 0, datef CHAR(10) DEFAULT '', tike VARCHAR(10) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS riz_vazayef (
  row_id INT NOT NULL AUTO_INCREMENT, code INT DEFAULT 0, kala_name VARCHAR(100) DEFAULT '',
  tedad DECIMAL(20,3) DEFAULT 0, PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS sanad_detaile_amar_such (
  active INT DEFAULT 0, factor_no_for_trn VARCHAR(100) DEFAULT '', serial INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS sar_goroh_kala (
  code INT DEFAULT 0, name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS shahrestan (
  name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS shomareh (
  sanadno INT DEFAULT 0, zemanat INT DEFAULT 0, forosh INT DEFAULT 0, bforosh INT DEFAULT 0, kharid INT DEFAULT 0,
  bkharid INT DEFAULT 0, ashkhas VARCHAR(100) DEFAULT '', kala INT DEFAULT 0, daryafti INT DEFAULT 0,
  pardakhti INT DEFAULT 0, enteghal INT DEFAULT 0, tolid INT DEFAULT 0, kharid_kha INT DEFAULT 0, pish_for INT DEFAULT 0,
  proform INT DEFAULT 0, IMAGE_NAME VARCHAR(255) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS table_kala_kesht (
  code INT DEFAULT 0, name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS table_noe_kesht (
  code INT DEFAULT 0, name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS tarkhis_photo (
  row_id INT NOT NULL AUTO_INCREMENT, factno INT DEFAULT 0, kol INT DEFAULT 0, noe_file VARCHAR(100) DEFAULT '',
  photo LONGBLOB, scan_nom INT DEFAULT 0, PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS tarkhis_table (
  tarkhis_cod VARCHAR(100) DEFAULT '', tarkhis_nam VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS tas_ent (
  factno INT DEFAULT 0, radif INT DEFAULT 0, sodor CHAR(10) DEFAULT '', sarresid CHAR(10) DEFAULT '',
  sh_check DECIMAL(20,3) DEFAULT 0, sharh VARCHAR(300) DEFAULT '', mablagh DECIMAL(20,3) DEFAULT 0
);
CREATE TABLE IF NOT EXISTS tasvieh (
  factno INT DEFAULT 0, radif INT DEFAULT 0, sodor CHAR(10) DEFAULT '', sarresid CHAR(10) DEFAULT '',
  sh_check DECIMAL(20,3) DEFAULT 0, sharh VARCHAR(300) DEFAULT '', mablagh DECIMAL(20,3) DEFAULT 0,
  vosol VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS tavarom (
  row_id INT NOT NULL AUTO_INCREMENT, nerkh DECIMAL(20,3) DEFAULT 0, tarykh CHAR(10) DEFAULT '', PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS template_bon (
  code INT DEFAULT 0, name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS tolid (
  factno INT DEFAULT 0, sanadno INT DEFAULT 0, ofactno INT DEFAULT 0, new_san INT DEFAULT 0,
  factdate CHAR(10) DEFAULT '', kala_hes VARCHAR(20) DEFAULT '', kala_nam VARCHAR(100) DEFAULT '',
  tedad DECIMAL(20,3) DEFAULT 0, fi DECIMAL(20,3) DEFAULT 0, mablagh DECIMAL(20,3) DEFAULT 0,
  cash DECIMAL(20,3) DEFAULT 0, tot_ted DECIMAL(20,3) DEFAULT 0, tot_mab DECIMAL(20,3) DEFAULT 0,
  user_nam VARCHAR(100) DEFAULT '', user_date CHAR(10) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS vaheds (
  name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS varedat (
  bandar_name VARCHAR(100) DEFAULT '', taf_start_cod INT DEFAULT 0, vaset_co_cod VARCHAR(20) DEFAULT '',
  vaset_co_name VARCHAR(100) DEFAULT ''
);
CREATE TABLE IF NOT EXISTS zemanat (
  sanad_pish INT DEFAULT 0, sanad_haz INT DEFAULT 0, sanad_tas INT DEFAULT 0, sanad_tam INT DEFAULT 0,
  sanad_jar INT DEFAULT 0, radif INT DEFAULT 0, sarresid CHAR(10) DEFAULT '', vaziat_cod INT DEFAULT 0,
  vaziat VARCHAR(100) DEFAULT '', zem_no VARCHAR(100) DEFAULT '', zem_code VARCHAR(20) DEFAULT '',
  zem_name VARCHAR(100) DEFAULT '', kala_code VARCHAR(20) DEFAULT '', kala_name VARCHAR(100) DEFAULT '',
  bank_code VARCHAR(20) DEFAULT '', bank_name VARCHAR(100) DEFAULT '', tarkhis_code VARCHAR(20) DEFAULT '',
  tarkhis_name VARCHAR(100) DEFAULT '', mablagh DECIMAL(20,3) DEFAULT 0, mab_pish DECIMAL(20,3) DEFAULT 0,
  mab_tasv DECIMAL(20,3) DEFAULT 0, mab_jarime DECIMAL(20,3) DEFAULT 0, karmozd DECIMAL(20,3) DEFAULT 0,
  tambr DECIMAL(20,3) DEFAULT 0, safte DECIMAL(20,3) DEFAULT 0, tarykh1 CHAR(10) DEFAULT '',
  mab1 DECIMAL(20,3) DEFAULT 0, tagir VARCHAR(10) DEFAULT ''
);

INSERT INTO parameters (sodor_sanad, form_sanad, format_forosh)
  SELECT 1, 1, 2 FROM DUAL WHERE NOT EXISTS (SELECT * FROM parameters);
INSERT INTO shomareh (sanadno) SELECT 0 FROM DUAL WHERE NOT EXISTS (SELECT * FROM shomareh);
INSERT INTO password (asli) SELECT '1234' FROM DUAL WHERE NOT EXISTS (SELECT * FROM password);
-- imported goods and proformas: the customs and transport cost rows of a proforma line
CREATE TABLE IF NOT EXISTS tar_gomrok (
  row_id INT NOT NULL AUTO_INCREMENT, kol INT DEFAULT 0, factno INT DEFAULT 0, row_id_proform INT DEFAULT 0,
  sharh VARCHAR(100) DEFAULT '', mablagh DECIMAL(20,3) DEFAULT 0, PRIMARY KEY (row_id)
);
CREATE TABLE IF NOT EXISTS ham_kala LIKE tar_gomrok;
ALTER TABLE proform_photo ADD COLUMN IF NOT EXISTS saheb_cod VARCHAR(20) DEFAULT '',
  ADD COLUMN IF NOT EXISTS saheb_nam VARCHAR(100) DEFAULT '', ADD COLUMN IF NOT EXISTS `begin` CHAR(10) DEFAULT '',
  ADD COLUMN IF NOT EXISTS `end` CHAR(10) DEFAULT '', ADD COLUMN IF NOT EXISTS modat INT DEFAULT 0,
  ADD COLUMN IF NOT EXISTS sharh VARCHAR(300) DEFAULT '';
-- A blank account code of the parameters is four spaces, as get_para stores it: the received-cheque form needs a character in asnad_dar.
UPDATE parameters SET asnad_dar='    ' WHERE asnad_dar='';
-- stock and statistics: the provinces hesab.ostan names, whose sales read_from_forosh adds up; the
-- first row (؟) takes the sales of a province not listed
INSERT INTO ostan (code, name) SELECT * FROM (VALUES ('0','؟'),('1','آذربایجان شرقی'),('2','آذربایجان غربی'),
  ('3','اردبیل'),('4','اصفهان'),('5','البرز'),('6','ایلام'),('7','بوشهر'),('8','تهران'),('9','چهارمحال و بختیاری'),
  ('10','خراسان جنوبی'),('11','خراسان رضوی'),('12','خراسان شمالی'),('13','خوزستان'),('14','زنجان'),('15','سمنان'),
  ('16','سیستان و بلوچستان'),('17','فارس'),('18','قزوین'),('19','قم'),('20','کردستان'),('21','کرمان'),
  ('22','کرمانشاه'),('23','کهگیلویه و بویراحمد'),('24','گلستان'),('25','گیلان'),('26','لرستان'),('27','مازندران'),
  ('28','مرکزی'),('29','هرمزگان'),('30','همدان'),('31','یزد')) v WHERE NOT EXISTS (SELECT * FROM ostan);
