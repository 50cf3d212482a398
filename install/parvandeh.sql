-- Run as the database root through the local socket: mysql < install/parvandeh.sql
-- Creates the file list (parvandeh), the data database of file 27 (acount27) and the user the program
-- connects as (install/server_user_name.txt, install/server_password.txt). Load the tables of acount27
-- afterwards: mysql acount27 < install/acount.sql
CREATE DATABASE IF NOT EXISTS parvandeh CHARACTER SET utf8mb4 COLLATE utf8mb4_persian_ci;
CREATE DATABASE IF NOT EXISTS acount27 CHARACTER SET utf8mb4 COLLATE utf8mb4_persian_ci;

CREATE TABLE IF NOT EXISTS parvandeh.sherk_nam (
  code INT NOT NULL PRIMARY KEY, name VARCHAR(100) NOT NULL DEFAULT ''
);
INSERT IGNORE INTO parvandeh.sherk_nam (code, name) VALUES (27, 'شرکت نمونه 1403');

CREATE OR REPLACE USER 'hesab'@'localhost' IDENTIFIED BY 'hesab123';
CREATE OR REPLACE USER 'hesab'@'127.0.0.1' IDENTIFIED BY 'hesab123';
GRANT ALL ON parvandeh.* TO 'hesab'@'localhost', 'hesab'@'127.0.0.1';
-- every acount<code> database, including ones that tests create and drop
GRANT ALL ON `acount%`.* TO 'hesab'@'localhost', 'hesab'@'127.0.0.1';
-- variables.read lists acc.DL: MariaDB's database acc stands in for the SQL Server one.
GRANT ALL ON acc.* TO 'hesab'@'localhost', 'hesab'@'127.0.0.1';
