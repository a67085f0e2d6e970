-- Stands in for the app's server database: the schema and seed rows that stubs/server/server.py
-- answers from.
CREATE TABLE customer (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, mobile TEXT UNIQUE, email TEXT);

CREATE TABLE tbl_domain (id INTEGER PRIMARY KEY, url TEXT);
INSERT INTO tbl_domain (url) VALUES
  ('http://127.0.0.1/news/markets-today.html'),
  ('http://127.0.0.1/news/results-season.html');

CREATE TABLE tbl_trading_master (master_id INTEGER PRIMARY KEY, Name TEXT);
INSERT INTO tbl_trading_master VALUES (1, 'Equity'), (2, 'Future & option'), (3, 'Btst'), (4, 'Commodity');

CREATE TABLE tbl_script (id INTEGER PRIMARY KEY, trading_type TEXT, Name TEXT, entry_price TEXT,
  Target1 TEXT, Target2 TEXT, Toploss TEXT, is_active TEXT, transaction_type TEXT);
INSERT INTO tbl_script VALUES
  (1, '1', 'TATASTEEL', '532.00', '541.00', '546.00', '527.00', '1', '1'),
  (2, '1', 'INFY', '1450.00', '1440.00', '1432.00', '1462.00', '1', '2'),
  (3, '1', 'WIPRO', '410.50', '415.00', '419.00', '406.00', '1', '1'),
  (4, '2', 'NIFTY FUT', '22150.00', '22250.00', '22320.00', '22080.00', '1', '1'),
  (5, '3', 'SBIN', '780.00', '788.00', '795.00', '772.00', '1', '1');
-- trade type 4 (Commodity) has no scripts: the app shows its no_data image.

CREATE TABLE tbl_log (id INTEGER PRIMARY KEY, Name TEXT, entry_price TEXT, Target1 TEXT, Target2 TEXT, Toploss TEXT);
INSERT INTO tbl_log (Name, entry_price, Target1, Target2, Toploss) VALUES
  ('RELIANCE', '2890.00', '2915.00', '2940.00', '2870.00'),
  ('HDFCBANK', '1530.00', '1545.00', '1560.00', '1518.00'),
  ('ITC', '430.00', '434.00', '438.00', '426.00');

CREATE TABLE tbl_script_level (id INTEGER PRIMARY KEY, lavel_name TEXT);
INSERT INTO tbl_script_level (lavel_name) VALUES ('RELIANCE'), ('TATA MOTORS'), ('JIO FIN');

CREATE TABLE tbl_plan (id INTEGER PRIMARY KEY, plan TEXT, one_month TEXT, three_month TEXT, six_month TEXT, one_year TEXT);
INSERT INTO tbl_plan (plan, one_month, three_month, six_month, one_year) VALUES
  ('Equity', '2500', '6500', '12000', '22000'),
  ('Future & option', '3500', '9500', '18000', '33000'),
  ('Commodity', '3000', '8000', '15000', '28000');

CREATE TABLE learning (id INTEGER PRIMARY KEY, date TEXT, description TEXT);
INSERT INTO learning (date, description) VALUES
  ('2026-12-01', 'A stop loss closes a trade once the price moves against it by a set amount.'),
  ('2026-12-08', 'BTST: buy today, sell tomorrow, before the shares reach your account.');
-- one entry over 5000 characters: 400 copies of a 17-character sentence
INSERT INTO learning (date, description) VALUES
  ('2026-12-15', replace(hex(zeroblob(400)), '00', 'Plan each trade. '));

CREATE TABLE notification (id INTEGER PRIMARY KEY, Name TEXT, date TEXT);
INSERT INTO notification (Name, date) VALUES
  ('Welcome! Your trading calls start tomorrow.', '2026-12-14 09:15:00'),
  ('TATASTEEL target 1 achieved', '2026-12-15 14:30:00'),
  ('New BTST call: SBIN', '2026-12-16 15:05:00');

CREATE TABLE notification_seen (customer_id INTEGER, notification_id INTEGER,
  PRIMARY KEY (customer_id, notification_id));
