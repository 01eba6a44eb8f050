// Stand-in for the driver app's back end: the HTTP API under /taxi/ (form or JSON bodies), the socket.io
// travel events, and the Google Directions service the route viewer asks. For runs and tests on this machine.
// State lives in memory, seeded from seed.json. Routes under /test/ are the stand-in's own (see README.md).
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const { Server } = require('socket.io');

const PORT = Number(process.env.PORT || 6868);
const HOST = process.env.HOST || '127.0.0.1';
const ACTIVE = ['taxi_founded', 'taxi_confirmed', 'travel_started'];
const FINISHED = ['finished', 'finish_commented'];
const TAXI_FIELDS = ['_id', 'username', 'token', 'model', 'driver_avatar', 'driver_name', 'driver_phone_number', 'car_code',
  'location_lat', 'location_lan', 'year', 'credit', 'email', 'account_name', 'account_bank', 'account_number',
  'passenger_invite_code', 'driver_invite_code', 'is_online', 'state'];
const FACTOR_FIELDS = ['payment_type', 'is_paid', 'cost', 'discount_amount', 'readable_date', 'time', 'travel_code', 'income',
  'commission_amount'];
const LIST_FIELDS = ['travel_code', 'readable_date', 'cost', 'source_lat', 'source_lan', 'destination_lat', 'destination_lan',
  'source_place', 'destination_place', 'payment_type', 'state', 'is_paid', 'stop_time', 'stop_time_value', 'is_two_way',
  'second_destination_place', 'second_destination_lat', 'second_destination_lan'];
const OFFER_FIELDS = ['source_lat', 'source_lan', 'source_place', 'destination_lat', 'destination_lan', 'destination_place',
  'second_destination_lat', 'second_destination_lan', 'second_destination_place', 'cost', 'discount_amount', 'discount_title',
  'is_two_way', 'stop_time', 'stop_time_value', 'payment_type', 'customer_name', 'customer_phone_number'];
const PNG = Buffer.from('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==', 'base64');

let db;
let nextCode;
const failing = new Map(); // name (HTTP path without slashes, or socket event) -> HTTP status or true, used once

function reset() {
  db = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
  nextCode = 1 + Math.max(1000, ...db.travels.map((t) => Number(t.travel_code)));
  failing.clear();
}

function pick(object, fields) {
  const out = {};
  for (const f of fields) if (object[f] !== undefined) out[f] = object[f];
  return out;
}

function failOnce(name) {
  const f = failing.get(name);
  failing.delete(name);
  return f;
}

const driverById = (id) => db.drivers.find((d) => d._id === id);
const auth = (p) => { const d = p && driverById(p.taxi_id); return d && d.token === p.token ? d : null; };
const activeTravel = (d) => db.travels.find((t) => t.taxi_id === d._id && ACTIVE.includes(t.state));
const ownTravel = (d, id) => (d && db.travels.find((t) => t._id === id && t.taxi_id === d._id)) || null;
const taxiData = (d, host) => Object.assign(pick(d, TAXI_FIELDS), { driver_avatar: `http://${host}${d.driver_avatar}` });
const pageOf = (list, p) => {
  const page = Math.max(1, parseInt(p.page, 10) || 1);
  const perPage = Math.max(1, parseInt(p.per_page, 10) || 10);
  return list.slice((page - 1) * perPage, page * perPage);
};

function stamp() {
  const n = new Date();
  const z = (v) => String(v).padStart(2, '0');
  return { readable_date: `${n.getFullYear()}/${z(n.getMonth() + 1)}/${z(n.getDate())}`, time: `${z(n.getHours())}:${z(n.getMinutes())}` };
}

// ---- sockets of a driver and pushes --------------------------------------------------------------------

let io;
const socketsOf = (taxiId) => [...io.of('/').sockets.values()].filter((s) => s.data.taxiId === taxiId);
const push = (taxiId, event, ...args) => socketsOf(taxiId).forEach((s) => s.emit(event, ...args));

// Assigns a new travel to an online driver without an active travel (the given one, or one with a socket first).
function offer(body) {
  const free = db.drivers.filter((d) => d.is_online === 1 && d.state === 'active' && !activeTravel(d)
    && (!body.taxi_id || d._id === body.taxi_id));
  const driver = free.find((d) => socketsOf(d._id).length > 0) || free[0];
  if (!driver) return null;
  const code = nextCode++;
  const travel = Object.assign({ second_destination_lat: 0, second_destination_lan: 0, second_destination_place: '',
    discount_amount: 0, discount_title: '', is_two_way: false, stop_time: '', stop_time_value: 0, payment_type: 'cash',
    customer_name: 'Passenger', customer_phone_number: '989051234599' }, pick(body, OFFER_FIELDS),
  { _id: 'travel-' + code, taxi_id: driver._id, state: 'taxi_founded', travel_code: String(code), is_paid: false }, stamp());
  if (body.two_way !== undefined) travel.is_two_way = body.two_way === true || body.two_way === 'true' || body.two_way === 1;
  for (const f of ['cost', 'discount_amount', 'stop_time_value']) travel[f] = Number(travel[f]) || 0;
  db.travels.unshift(travel);
  push(driver._id, 'new-travel', travel, (...reply) => { travel.offer_reply = reply; });
  return travel;
}

// Settles a finished travel: commission, the driver's income and credit, and one transaction.
function settle(travel) {
  const d = driverById(travel.taxi_id);
  travel.commission_amount = Math.round(travel.cost * db.commission_percent / 100);
  travel.income = travel.cost - travel.commission_amount;
  Object.assign(travel, stamp());
  for (const k of Object.keys(d.income)) d.income[k] += travel.income;
  const paid = travel.is_paid; // paid through the app: the driver's credit gets the income, else he owes the commission
  d.credit += paid ? travel.income : -travel.commission_amount;
  d.transactions.unshift(Object.assign(stamp(), { turnover_type: paid ? 'creditor' : 'debtor',
    amount: paid ? travel.income : travel.commission_amount,
    explanation: `${paid ? 'Income' : 'Commission'} of travel ${travel.travel_code}` }));
}

// ---- HTTP API --------------------------------------------------------------------------------------------
// Each route takes (params, fail, host); null means no reply body of its own: HTTP 500.

function setOnline(d, value) {
  if (d) d.is_online = value;
  return { result: !!d };
}

const routes = {
  'taxi/login': (p, fail, host) => {
    const d = !fail && db.drivers.find((x) => x.username === p.username);
    return { data: d && d.password === p.password ? { result: true, taxi_data: taxiData(d, host) } : { result: false } };
  },
  'taxi/gettravelupdateinfo': (p, fail) => {
    const t = !fail && ownTravel(auth(p), p.travel_id);
    return t ? { result: true, data: t } : { result: false };
  },
  'taxi/getnewtravelinfo': (p, fail) => {
    const d = !fail && auth(p);
    const t = d && db.travels.find((x) => x.taxi_id === d._id && x.state === 'taxi_founded');
    return t ? { result: true, data: t } : { result: false };
  },
  'taxi/getfactor': (p, fail) => {
    const t = !fail && ownTravel(auth(p), p.travel_id);
    return t && FINISHED.includes(t.state) ? { result: true, data: pick(t, FACTOR_FIELDS) } : { result: false };
  },
  'taxi/settaxiactive': (p, fail) => setOnline(!fail && auth(p), 1),
  'taxi/settaxiunactive': (p, fail) => setOnline(!fail && auth(p), 0),
  'taxi/getuserinfo': (p, fail, host) => {
    const d = !fail && auth(p);
    return { data: d ? { result: true, travel_data: activeTravel(d) || undefined, taxi_data: taxiData(d, host),
      support_data: db.support_data } : { result: false } };
  },
  'taxi/getdriverinfo': (p, fail, host) => {
    const d = !fail && auth(p);
    return { data: d ? { result: true, taxi_data: taxiData(d, host) } : { result: false } };
  },
  'taxi/checkupdate': (p, fail, host) => {
    const d = !fail && db.drivers.find((x) => x.token === p.token);
    if (!d) return null;
    const version = parseInt(p.current_version, 10) || 0;
    const result = d.state !== 'active' ? 'not_active' : version < db.update.min_version ? 'force_update'
      : version < db.update.latest_version ? 'normal_update' : 'no_update';
    return { data: { result, message: result === 'not_active' ? db.update.not_active_message : '',
      url: `http://${host}/app.apk` } };
  },
  'taxi/gettransactions': (p, fail) => {
    const d = !fail && auth(p);
    return d ? { transactions: pageOf(d.transactions, p) } : null;
  },
  'taxi/changeaccountinfo': (p, fail) => {
    const d = !fail && auth(p);
    if (d) Object.assign(d, pick(p, ['account_name', 'account_number', 'account_bank']));
    return { result: !!d };
  },
  'taxi/getincomeinfo': (p, fail) => {
    const d = !fail && auth(p);
    return d ? { result: true, income_date: Object.assign({}, d.income, { credit: d.credit }) } : { result: false };
  },
  'taxi/gettravels': (p, fail) => {
    const d = !fail && auth(p);
    return d ? { result: pageOf(db.travels.filter((t) => t.taxi_id === d._id), p).map((t) => pick(t, LIST_FIELDS)) } : null;
  },
  'taxi/gettaxiactivetravel': (p, fail) => {
    const d = !fail && driverById(p.driver_id);
    const t = d && activeTravel(d);
    return t ? { result: true, travel_data: t } : { result: false, travel_data: null };
  },
  'taxi/travelslocacation': (p, fail) => {
    if (fail) return null;
    const travels = db.travels.filter((t) => !p.state || p.state === 'all' || t.state === p.state);
    return { travel_data: db.heat_map_travels.concat(travels.map((t) => pick(t, ['source_lat', 'source_lan']))) };
  },
  'maps/api/directions/json': (p, fail) => (fail ? null : directions(p.origin, p.destination)),
};

// ---- Directions: a straight line from origin to destination, in Google's reply shape --------------------

function encodeValue(value) {
  let v = value < 0 ? ~(value << 1) : value << 1;
  let out = '';
  while (v >= 0x20) {
    out += String.fromCharCode((0x20 | (v & 0x1f)) + 63);
    v >>= 5;
  }
  return out + String.fromCharCode(v + 63);
}

function encodePolyline(points) {
  let out = '';
  let lastLat = 0;
  let lastLng = 0;
  for (const [lat, lng] of points) {
    const a = Math.round(lat * 1e5);
    const b = Math.round(lng * 1e5);
    out += encodeValue(a - lastLat) + encodeValue(b - lastLng);
    lastLat = a;
    lastLng = b;
  }
  return out;
}

function directions(origin, destination) {
  const from = String(origin || '').split(',').map(Number);
  const to = String(destination || '').split(',').map(Number);
  if (from.length !== 2 || to.length !== 2 || [...from, ...to].some(Number.isNaN)) return { status: 'INVALID_REQUEST', routes: [] };
  const rad = Math.PI / 180;
  const h = Math.sin((to[0] - from[0]) * rad / 2) ** 2
    + Math.cos(from[0] * rad) * Math.cos(to[0] * rad) * Math.sin((to[1] - from[1]) * rad / 2) ** 2;
  const meters = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
  const seconds = Math.round(meters / (30 / 3.6));
  const distance = { text: `${(meters / 1000).toFixed(1)} km`, value: meters };
  const duration = { text: `${Math.max(1, Math.round(seconds / 60))} mins`, value: seconds };
  const start = { lat: from[0], lng: from[1] };
  const end = { lat: to[0], lng: to[1] };
  const points = encodePolyline([from, to]);
  return { status: 'OK', geocoded_waypoints: [], routes: [{ summary: 'straight line', overview_polyline: { points },
    legs: [{ distance, duration, start_location: start, end_location: end, start_address: '', end_address: '',
      steps: [{ distance, duration, start_location: start, end_location: end, travel_mode: 'DRIVING', polyline: { points } }] }] }] };
}

// ---- The stand-in's own routes: the passenger's and the support's side, and test helpers ----------------

function setTravelState(body, state, event) {
  const t = db.travels.find((x) => x._id === body.travel_id && ACTIVE.includes(x.state));
  if (!t) return null;
  t.state = state;
  push(t.taxi_id, event, t._id, t.taxi_id);
  return t;
}

const testRoutes = {
  'test/offer': (body) => offer(body),
  'test/cancel': (body) => setTravelState(body, body.by === 'support' ? 'support_canceled' : 'customer_canceled',
    body.by === 'support' ? 'support_canceled_travel' : 'customer_canceled_travel'),
  'test/finish': (body) => {
    const t = setTravelState(body, 'finished', 'travel_finished');
    if (t) settle(t);
    return t;
  },
  'test/paid': (body) => {
    const t = db.travels.find((x) => x._id === body.travel_id);
    if (!t) return null;
    t.is_paid = true;
    push(t.taxi_id, 'travel_is_paid', { result: t });
    return t;
  },
  'test/options': (body) => {
    const t = db.travels.find((x) => x._id === body.travel_id && ACTIVE.includes(x.state));
    if (!t) return null;
    Object.assign(t, pick(body, ['second_destination_lat', 'second_destination_lan', 'second_destination_place',
      'is_two_way', 'stop_time', 'stop_time_value', 'cost']));
    if (body.two_way !== undefined) t.is_two_way = !!body.two_way;
    push(t.taxi_id, 'travel_options_changed', { result: t });
    return t;
  },
  'test/fail': (body) => {
    failing.set(String(body.path || '').replace(/^\/+|\/+$/g, ''), body.status ? Number(body.status) : true);
    return { path: body.path };
  },
  'test/update': (body) => {
    for (const f of ['min_version', 'latest_version']) if (body[f] !== undefined) db.update[f] = Number(body[f]);
    return { update: db.update };
  },
  'test/reset': () => { reset(); return {}; },
  'test/state': () => ({ drivers: db.drivers.map((d) => Object.assign(pick(d, [...TAXI_FIELDS, 'location_bearing']),
    { sockets: socketsOf(d._id).length })), travels: db.travels }),
};

// ---- HTTP server -----------------------------------------------------------------------------------------

function parseBody(raw, type) {
  if (!raw) return {};
  if (/json/.test(type || '') || /^\s*[{[]/.test(raw)) {
    try { return JSON.parse(raw); } catch (e) { return {}; }
  }
  return Object.fromEntries(new URLSearchParams(raw));
}

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(body));
}

const server = http.createServer((req, res) => {
  let raw = '';
  req.setEncoding('utf8');
  req.on('data', (chunk) => { raw += chunk; });
  req.on('end', () => {
    const url = new URL(req.url, 'http://stand-in');
    const name = url.pathname.replace(/^\/+|\/+$/g, '');
    const params = Object.assign(Object.fromEntries(url.searchParams), parseBody(raw, req.headers['content-type']));
    if (/^avatars\/[\w-]+\.png$/.test(name)) {
      res.writeHead(200, { 'Content-Type': 'image/png' });
      return res.end(PNG);
    }
    if (testRoutes[name]) {
      const out = testRoutes[name](params);
      return out ? send(res, 200, Object.assign({ result: true }, out._id ? { travel: out } : out))
        : send(res, 409, { result: false });
    }
    if (!routes[name]) return send(res, 404, { result: false });
    const fail = failOnce(name);
    if (typeof fail === 'number') return send(res, fail, { result: false });
    const out = routes[name](params, !!fail, req.headers.host || `${HOST}:${PORT}`);
    return out ? send(res, 200, out) : send(res, 500, { result: false });
  });
});

// ---- socket.io: the driver's events ----------------------------------------------------------------------
// Travel events: [states the travel must be in, state it moves to (null: stays)]; the ack is a boolean.
const TRAVEL_EVENTS = {
  taxi_confirm_travel: [['taxi_founded'], 'taxi_confirmed'],
  taxi_refuse_travel: [['taxi_founded'], 'taxi_not_found'],
  taxi_arrived: [['taxi_confirmed'], null],
  taxi_start_travel: [['taxi_confirmed'], 'travel_started'],
  taxi_finish_travel: [['travel_started'], 'finished'],
  taxi_cancel_travel: [['taxi_confirmed'], 'taxi_canceled'],
  taxi_put_off_travel: [['taxi_confirmed'], 'put_off_searching'],
};

io = new Server(server, { allowEIO3: true, cors: { origin: true } });
io.on('connection', (socket) => {
  // Every driver event carries taxi_id and token: a valid pair binds this socket to that driver.
  const bind = (data) => {
    const d = auth(data);
    if (d) socket.data.taxiId = d._id;
    return d;
  };
  const on = (event, handler) => socket.on(event, (data, ack) => {
    const d = failOnce(event) ? null : bind(data);
    const reply = handler(d, data || {});
    if (typeof ack === 'function' && reply !== undefined) ack(reply);
  });

  // Travel lookup for app open and reconnects: {result, travel_data}.
  const travelReply = (d, data) => {
    const t = d && (ownTravel(d, data.travel_id) || (!data.travel_id && activeTravel(d)));
    return t ? { result: true, travel_data: t } : { result: false };
  };
  on('taxi_app_open', travelReply);
  on('taxi_opened_reconnect', travelReply);
  on('taxi_closed_reconnect', travelReply);
  on('taxi_free_reconnect', () => undefined);
  on('taxi_socket_reconnect', (d, data) => {
    if (d && data.is_online !== undefined) d.is_online = Number(data.is_online) === 1 ? 1 : 0;
  });
  on('taxi_update_location', (d, data) => {
    if (d) Object.assign(d, { location_lat: String(data.location_lat), location_lan: String(data.location_lan),
      location_bearing: Number(data.location_bearing) || 0 });
    return !!d;
  });
  on('change-status', (d, data) => { if (d) d.is_online = Number(data.status) === 1 ? 1 : 0; });
  on('taxi_get_offline', (d) => { if (d) d.is_online = 0; });

  for (const [event, [from, to]] of Object.entries(TRAVEL_EVENTS)) {
    on(event, (d, data) => {
      const t = ownTravel(d, data.travel_id);
      if (!t || !from.includes(t.state)) return false;
      if (event === 'taxi_arrived') t.is_arrived = true;
      if (to) t.state = to;
      if (event === 'taxi_finish_travel') {
        t.rate = Number(data.rate) || 0;
        settle(t);
      }
      if (event === 'taxi_start_travel') setImmediate(() => push(d._id, 'travel_started', { result: { travel_data: t } }));
      return true;
    });
  }
});

reset();
server.listen(PORT, HOST, () => console.log(`stand-in server on http://${HOST}:${PORT}`));
