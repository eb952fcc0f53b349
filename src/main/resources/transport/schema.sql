CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT);
CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER);
